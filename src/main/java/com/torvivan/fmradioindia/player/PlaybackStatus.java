/*
 * Holds the shared constants for playback: the notification channel id, the media session tag, the
 * notification id and the status names a player can report.
 */
package com.torvivan.fmradioindia.player;

public class PlaybackStatus {
    public static final String PLAYBACK_CHANNEL_ID = "radio_channel";
    public static final String MEDIA_SESSION_TAG = "audio_demo";
    public static final int PLAYBACK_NOTIFICATION_ID = 555;
    /**
     * Each status value carries the class name as a prefix.
     */
    public static final String PLAYING = "PlaybackStatus_PLAYING";
    public static final String PAUSED = "PlaybackStatus_PAUSED";
    public static final String STOPPED = "PlaybackStatus_STOPPED";
    public static final String IDLE = "PlaybackStatus_IDLE";
    public static final String LOADING = "PlaybackStatus_LOADING";
    public static final String ERROR = "PlaybackStatus_ERROR";
}
