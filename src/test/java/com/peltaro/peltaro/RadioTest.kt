/*
 * Serves a temporary copy of the station data and checks the title, artist and cover that the
 * radio screen shows while the served JSON files change. A cover 64 pixels wide is a served cover
 * and 1024 is the bundled logo. A malformed or empty file must neither crash the app nor stop
 * later polls.
 */
package com.peltaro.peltaro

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
    /**
     * A fresh folder for each test, so edits do not leak between tests.
     */
    @get:Rule val folder = TemporaryFolder()

    /**
     * The server reads this property at each request, so clearing it sends later tests in the same
     * JVM back to the default data.
     */
    @After fun serveDefaults() { System.clearProperty("station.data") }

    private fun Host.shows(title: String, artist: String, coverWidth: Int) =
        activity.findViewById<TextView>(R.id.currentTitleMain).text == title &&
            activity.findViewById<TextView>(R.id.currentArtistMain).text == artist &&
            activity.findViewById<ImageView>(R.id.currentCoverMain).imageWidth() == coverWidth

    @Test
    fun showsWhatIsPlayingNowAndTheLogoWhenControlsAskForIt() {
        val data = folder.root
        Host.serveCopy(data)
        val host = Host()
        assertTrue(host.runUntil(20) { host.shows("Morning Tide", "The Harbour Lights", 64) })

        // The radio screen reads controls.json when its view is made: the tab is left and shown again.
        File(data, "radio-app.example/controls.json").writeText("""{"artwork": "logo"}""")
        // The cover still names a served image, yet the logo width of 1024 is expected because
        // controls.json now asks for the logo.
        File(data, "radio-app.example/playingNow.json").writeText(
            """{"title": "Evening", "artist": "Dusk", "cover": "https://radio-app.example/covers/morning-tide.png"}"""
        )
        // Leaving the radio tab and coming back makes its view anew, so the edited controls.json
        // is read.
        host.tap("navigation_recent")
        host.tap("navigation_radio")
        assertTrue(host.runUntil(20) { host.shows("Evening", "Dusk", 1024) })
    }

    @Test
    fun anEmptyOrMalformedFileIsSkippedAndPollingGoesOn() {
        val data = folder.root
        Host.serveCopy(data)
        val playingNow = File(data, "radio-app.example/playingNow.json")
        val served = playingNow.readText()
        val controls = File(data, "radio-app.example/controls.json")
        // An empty playingNow and an unclosed controls object make both first reads fail.
        playingNow.writeText("")
        controls.writeText("{")
        val host = Host()
        // Lets the polls run into the bad files; runUntil throws if any thread crashed.
        host.runUntil(3)
        // The faults are swapped, and the retap makes the radio view reread the now empty
        // controls.
        playingNow.writeText("{")
        controls.writeText("")
        host.tap("navigation_recent")
        host.tap("navigation_radio")
        host.runUntil(3)
        playingNow.writeText(served)
        // The restored file shows within 20 seconds only if polling survived every failure.
        assertTrue(host.runUntil(20) { host.shows("Morning Tide", "The Harbour Lights", 64) })
    }
}
