package com.torvivan.fmradioindia.models;

import java.io.Serializable;

/**
 * One station as the database stores it. Serializable so that a group's stations can be handed to
 * ViewAll through an Intent.
 */
public class HorizontalModel implements Serializable {
    private String title, url, image;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
