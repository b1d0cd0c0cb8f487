/*
 * Streams one station at a time with MediaPlayer as a foreground service. Each start command
 * releases the previous player, keeps the intent's extras in the static station bundle, refreshes
 * RadioMain's star and prepares the new stream asynchronously. The prepared and error callbacks
 * then update the status and repost the notification. Destroying the service releases the player
 * and clears station, which turns the star off.
 */
package com.torvivan.fmradioindia.player;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.torvivan.fmradioindia.R;
import com.torvivan.fmradioindia.activities.RadioMain;

/**
 * Plays the station whose extras (url, title, image, no, vpos, pos, tabpos) it is started with,
 * in the foreground, with a notification that shows the station's title and the playback status.
 * A new start stops what was playing.
 */
public class RadioService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    /** Extras of the station being played, read by RadioMain's favourite button; null when none. */
    public static Bundle station;
    String status = PlaybackStatus.IDLE;
    MediaPlayer player;

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from Android O onward, and startForeground there needs
        // this channel; low importance keeps the notification silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    PlaybackStatus.PLAYBACK_CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Releasing the old player first stops its stream, so only the newest station plays.
        if (player != null) {
            player.release();
        }
        station = intent.getExtras();
        // Runs before preparing, so the star follows the new station at once, turning off when M0
        // replaces a favourited M1.
        RadioMain.showFavourite(this);
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        try {
            player.setDataSource(station.getString("url"));
            player.prepareAsync();
            setStatus(PlaybackStatus.LOADING);
        } catch (Exception e) {
            setStatus(PlaybackStatus.ERROR);
        }
        // Not sticky: after killing the service the system does not restart it with a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        setStatus(PlaybackStatus.PLAYING);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setStatus(PlaybackStatus.ERROR);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call a
        // completion listener.
        return true;
    }

    private void setStatus(String playbackStatus) {
        status = playbackStatus;
        // Every status change reposts the same notification ID, replacing the earlier text; the
        // title is read from station, so station must be set before this runs.
        startForeground(PlaybackStatus.PLAYBACK_NOTIFICATION_ID, new NotificationCompat.Builder(this, PlaybackStatus.PLAYBACK_CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(station.getString("title"))
                .setContentText(playbackStatus)
                .build());
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        status = PlaybackStatus.STOPPED;
        station = null;
        RadioMain.showFavourite(this);
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
