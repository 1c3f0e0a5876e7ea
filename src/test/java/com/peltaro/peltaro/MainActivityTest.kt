/*
 * Launches the app through Host and checks the start state: two bottom items titled Radio and
 * Recent, the radio destination, its action bar title and a visible play button. It then taps the
 * Recent item and checks that the destination, the title and the shown list all switch.
 */
package com.peltaro.peltaro

import android.widget.Button
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsOnRadioAndTheRecentTabShowsItsList() {
        val host = Host()
        val activity = host.activity
        val menu = activity.findViewById<BottomNavigationView>(R.id.nav_view).menu
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
        // Compares titles in menu order, so swapping the two items fails the test.
        assertEquals(listOf("Radio", "Recent"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        assertEquals(R.id.navigation_radio, navController.currentDestination!!.id)
        assertEquals("Radio", activity.supportActionBar!!.title.toString())
        assertTrue(activity.findViewById<Button>(R.id.playBtn).isShown)

        // Clicks the bottom item view whose id name is navigation_recent.
        host.tap("navigation_recent")
        // With no condition this runs the main looper for the full second, giving the fragment
        // transaction and layout time to finish.
        host.runUntil(1)
        assertEquals(R.id.navigation_recent, navController.currentDestination!!.id)
        assertEquals("Recent", activity.supportActionBar!!.title.toString())
        assertTrue(activity.findViewById<RecyclerView>(R.id.list).isShown)
    }
}
