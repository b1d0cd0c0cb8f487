package com.google.android.gms.ads;

/**
 * Stand-in for the error of an ad that failed to load; the stand-in loader never fails.
 */
public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
