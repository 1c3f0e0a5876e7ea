/*
 * Inflates the main layout through view binding, then ties the navigation controller of the nav
 * host to both the action bar, which takes its title from the current destination, and the bottom
 * navigation view.
 */
package com.peltaro.peltaro

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.peltaro.peltaro.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This looks the host up in the view hierarchy, so it only works after setContentView.
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main)
        // Both tabs are top-level destinations, so the action bar shows no up arrow on either.
        val appBarConfiguration = AppBarConfiguration.Builder(
            R.id.navigation_radio, R.id.navigation_recent
        ).build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        // Selecting a bottom item navigates to the destination whose id matches the menu item's
        // id.
        NavigationUI.setupWithNavController(binding.navView, navController)
    }
}
