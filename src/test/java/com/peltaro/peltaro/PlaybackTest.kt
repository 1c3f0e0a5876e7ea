/*
 * Drives the play and pause buttons through Host and watches the singleton player. Each play must
 * first show the progress bar in place of the play button, then the pause button once the player
 * plays. The foreground notification's channel and text are checked as well.
 */
package com.peltaro.peltaro

import android.app.NotificationManager
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    private val host = Host()
    /**
     * The same instance the service plays on, so its isPlaying is read directly.
     */
    private val player = SingletonMedia3Player.getInstance(host.activity)
    /**
     * Reads only the view's own visibility flag, not whether its parents are shown.
     */
    private fun shown(id: Int) = host.activity.findViewById<View>(id).visibility == View.VISIBLE

    private fun play() {
        host.tap("playBtn")
        assertTrue(host.runUntil(20) { shown(R.id.progressBar) && !shown(R.id.playBtn) })
        assertTrue(host.runUntil(20) { shown(R.id.pauseBtn) && player.isPlaying })
        // Once playing, neither the play button nor the progress bar may be left visible.
        assertFalse(shown(R.id.playBtn) || shown(R.id.progressBar))
    }

    @Test
    fun playPlaysTheStreamInTheForeground() {
        play()
        val notification = shadowOf(host.audioService).lastForegroundNotification
        val channel = host.activity.getSystemService(NotificationManager::class.java)
            .getNotificationChannel(notification.channelId)
        assertEquals("Playback", channel.name)
        assertEquals("Playing audio", shadowOf(notification).contentText)
    }

    @Test
    fun pauseStopsThePlayerAndAPlayAfterItPlaysAgain() {
        play()
        host.tap("pauseBtn")
        // Checked right after the tap, with no looper run, so the stop has to take effect within
        // the click itself.
        assertFalse(player.isPlaying)
        assertTrue(shown(R.id.playBtn) && !shown(R.id.pauseBtn))
        play()
    }
}
