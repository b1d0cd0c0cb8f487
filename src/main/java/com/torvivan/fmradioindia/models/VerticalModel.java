package com.torvivan.fmradioindia.models;

import java.util.ArrayList;

/**
 * One group of stations (a city or a language): its title and its stations.
 */
public class VerticalModel {
    private String title;
    private ArrayList<HorizontalModel> stations;

    public String getTitle() {
        return title;
    }

    public ArrayList<HorizontalModel> getStations() {
        return stations;
    }
}
