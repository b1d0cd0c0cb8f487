package com.google.android.gms.ads;

/**
 * Stand-in for an ad error of Google Mobile Ads.
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
