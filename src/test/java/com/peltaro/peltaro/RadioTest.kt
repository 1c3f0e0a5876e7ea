package com.peltaro.peltaro

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RadioTest {
    @get:Rule val folder = TemporaryFolder()

    @After fun serveDefaults() { System.clearProperty("station.data") }

    /** The width of the image shown: 64 for the served covers, 1024 for the bundled logo. */
    private fun Host.coverWidth() =
        (activity.findViewById<ImageView>(R.id.currentCoverMain).drawable as? BitmapDrawable)?.bitmap?.width

    @Test
    fun showsWhatThePlayingNowFileSaysAndTheLogoWhenControlsAskForIt() {
        val data = folder.root
        Host.serveCopy(data)
        val host = Host()
        assertTrue(host.runUntil(20) {
            host.activity.findViewById<TextView>(R.id.currentTitleMain).text == "Morning Tide" &&
                host.activity.findViewById<TextView>(R.id.currentArtistMain).text == "The Harbour Lights" &&
                host.coverWidth() == 64
        })

        // The radio screen reads controls.json when its view is made: the tab is left and shown again.
        File(data, "radio-app.example/controls.json").writeText("""{"artwork": "logo"}""")
        File(data, "radio-app.example/playingNow.json").writeText(
            """{"title": "Evening", "artist": "Dusk", "cover": "https://radio-app.example/covers/missing.png"}"""
        )
        host.tap("navigation_recent")
        host.tap("navigation_radio")
        assertTrue(host.runUntil(20) {
            host.activity.findViewById<TextView>(R.id.currentTitleMain).text == "Evening" && host.coverWidth() == 1024
        })
    }
}
