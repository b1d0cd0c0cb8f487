package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Stand-in for an interstitial ad, with no network: load delivers a blank ad on the main thread,
 * and show reports it shown and then dismissed at once, or, an hour after loading, that it has
 * expired and failed to show.
 */
public class InterstitialAd {
    private final long loaded = SystemClock.uptimeMillis();
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null && SystemClock.uptimeMillis() - loaded > 60 * 60 * 1000) {
            callback.onAdFailedToShowFullScreenContent(new AdError("The ad has expired."));
        } else if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
