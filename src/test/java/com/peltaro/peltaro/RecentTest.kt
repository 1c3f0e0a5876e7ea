/*
 * Serves a temporary copy of the station data and checks the Recent tab's rows and cover widths as
 * recent.json and controls.json change. An unchanged poll must keep the list's adapter, and a
 * failed or rejected poll must not stop later ones. A column count above one must give a grid.
 */
package com.peltaro.peltaro

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecentTest {
    @get:Rule val folder = TemporaryFolder()

    @After fun serveDefaults() { System.clearProperty("station.data") }

    /**
     * Host.screen writes one "row: " line for each shown child of a RecyclerView, its texts joined
     * by " | ".
     */
    private fun rows(host: Host) = host.screen().lines().filter { it.startsWith("row: ") }

    /**
     * Covers only the rows laid out as children; a row whose image has not loaded gives null.
     */
    private fun coverWidths(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<ImageView>(R.id.cover).imageWidth() }

    @Test
    fun listsTheRecentFileAndFollowsItsChanges() {
        val data = folder.root
        Host.serveCopy(data)
        val host = Host()
        host.tap("navigation_recent")
        // The served copy lists three tracks.
        assertTrue(host.runUntil(20) { rows(host).size == 3 })
        val list = host.activity.findViewById<RecyclerView>(R.id.list)
        // Waits until Picasso has loaded all three covers, each 64 pixels wide.
        assertTrue(host.runUntil(20) { coverWidths(list).all { it == 64 } })
        // The row reads title, artist, then the hour behind "Aired at: ".
        assertEquals("row: Harbour Song | Blue Quay | Aired at: 09:40", rows(host)[0])

        // A poll that finds the same list keeps the adapter.
        val adapter = list.adapter
        host.runUntil(5)
        // assertSame compares identity, so even a new adapter with equal rows would fail here.
        assertSame(adapter, list.adapter)

        File(data, "station.example/recent.json").writeText(
            """[{"title": "Tide", "artist": "Sea", "cover": "https://station.example/covers/harbour.png", "hour": "10:02"}]"""
        )
        // The single item of the edited file must replace all three rows.
        assertTrue(host.runUntil(20) { rows(host) == listOf("row: Tide | Sea | Aired at: 10:02") })

        // With "logo" every row shows the bundled logo, not the cover that the file names.
        File(data, "station.example/controls.json").writeText("""{"artwork": "logo"}""")
        File(data, "station.example/recent.json").writeText(
            """[{"title": "Dawn", "artist": "Sky", "cover": "https://station.example/covers/harbour.png", "hour": "10:06"}]"""
        )
        assertTrue(host.runUntil(20) {
            // Width 1024 means the bundled logo replaced the cover that the file names.
            rows(host) == listOf("row: Dawn | Sky | Aired at: 10:06") && coverWidths(list) == listOf(1024)
        })
    }

    @Test
    fun aFailedPollIsSkippedAndPollingGoesOn() {
        val data = folder.root
        Host.serveCopy(data)
        val controls = File(data, "station.example/controls.json")
        val served = controls.readText()
        controls.delete() // the server answers 404
        val host = Host()
        host.tap("navigation_recent")
        // Three seconds of polls that meet the missing controls file.
        host.runUntil(3)
        controls.writeText(served)
        // An item without "hour"
        File(data, "station.example/recent.json").writeText(
            """[{"title": "Tide", "artist": "Sea", "cover": "https://station.example/covers/harbour.png"}]"""
        )
        // Six seconds of polls that meet the item lacking "hour".
        host.runUntil(6)
        File(data, "station.example/recent.json").writeText(
            """[{"title": "Tide", "artist": "Sea", "cover": "https://station.example/covers/harbour.png", "hour": "10:02"}]"""
        )
        // The complete item is shown only if polling went on after both failures.
        assertTrue(host.runUntil(20) { rows(host) == listOf("row: Tide | Sea | Aired at: 10:02") })
    }

    @Test
    fun aColumnCountAboveOneGivesAGrid() {
        val host = Host()
        val recent = Recent.newInstance(2)
        // commitNow attaches the fragment at once, so its recyclerView exists on the next line.
        host.activity.supportFragmentManager.beginTransaction().add(R.id.container, recent).commitNow()
        // newInstance(2) must produce a GridLayoutManager with two spans.
        assertEquals(2, (recent.recyclerView.layoutManager as GridLayoutManager).spanCount)
    }
}
