/*
 * Runs the shared player from SingletonMedia3Player inside a foreground service. onCreate has to
 * run first: it fills the lateinit player and attaches the listener that turns buffering and ready
 * states into broadcasts. Each start command posts the notification, goes foreground, then loads
 * and plays the stream. Bound clients reach stopPlayer and isPlayerPlaying through LocalBinder,
 * and onDestroy only detaches the listener.
 */
package com.peltaro.peltaro

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

/**
 * Plays the station's stream in the foreground and tells the radio screen, by a local broadcast
 * "PlayerState", when the player is buffering and when it is ready.
 */
class AudioPlayerService : Service() {

    private val binder = LocalBinder()
    private lateinit var player: ExoPlayer

    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Idle and ended states send nothing, so a stop is never broadcast.
            when (playbackState) {
                Player.STATE_BUFFERING -> broadcastState("buffering")
                Player.STATE_READY -> broadcastState("ready")
            }
        }
    }

    inner class LocalBinder : Binder() {
        /**
         * Returns the service object itself, so a caller in the same process calls its methods
         * directly.
         */
        fun getService(): AudioPlayerService = this@AudioPlayerService
    }

    override fun onCreate() {
        super.onCreate()
        player = SingletonMedia3Player.getInstance(this)
        player.addListener(listener)
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val channel = NotificationChannel(
            CHANNEL_ID, getString(R.string.channel_name), NotificationManager.IMPORTANCE_LOW
        )
        channel.description = getString(R.string.channel_description)
        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        // The text is the start intent's "inputExtra" string, or null when the intent or the extra
        // is absent.
        val notification = Notification.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(intent?.getStringExtra("inputExtra"))
            .setSmallIcon(R.drawable.baseline_headphones_24)
            .build()
        // A service started with startForegroundService has to call startForeground soon, so this
        // comes before the stream is loaded.
        startForeground(NOTIFICATION_ID, notification)

        // Every start command sets the item and prepares again, so a play after stopPlayer fetches
        // the stream anew.
        player.setMediaItem(com.google.android.exoplayer2.MediaItem.fromUri(STREAM_URL))
        player.prepare()
        player.play()
        return START_NOT_STICKY
    }

    fun stopPlayer() {
        player.stop()
        // This leaves the foreground and drops the notification but does not stop the service.
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    fun isPlayerPlaying(): Boolean = player.isPlaying

    override fun onDestroy() {
        // The player is the app's singleton and outlives this service: it is only detached here.
        player.removeListener(listener)
        super.onDestroy()
    }

    private fun broadcastState(state: String) {
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent("PlayerState").putExtra("state", state))
    }

    companion object {
        private const val STREAM_URL = "https://radio-app.example/stream"
        private const val CHANNEL_ID = "playback"
        private const val NOTIFICATION_ID = 1
    }
}
