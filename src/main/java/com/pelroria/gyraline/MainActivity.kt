/*
 * Hosts the app's three main screens. On each launch it first checks the stored terms flag and
 * redirects to AcceptTermsActivity if it is not 1. It then wires a bottom navigation bar to the
 * navigation controller. Messages sent through the shared view model appear here as short
 * snackbars.
 */
package com.pelroria.gyraline

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.pelroria.gyraline.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sharedPrefs = getSharedPreferences(getString(R.string.preference_file_key),
            Context.MODE_PRIVATE)
        // A missing key reads as 0, so a first launch always redirects to the terms screen.
        if (1 != sharedPrefs.getInt(
            getString(R.string.preference_tos),
            0)) {
            // finish() only marks this activity to close; the rest of onCreate still runs, so the
            // layout and observer below are still set up on that launch.
            finish()
            val intent = Intent(this, AcceptTermsActivity::class.java)
            startActivity(intent)
        }

        supportActionBar?.hide()
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navView: BottomNavigationView = binding.navView
        val navController = findNavController(R.id.nav_host_fragment_activity_main)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val appBarConfiguration = AppBarConfiguration.Builder(setOf(
                R.id.navigation_parallel, R.id.navigation_alignment, R.id.navigation_camber))
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
        // The action bar is hidden at 275, but it is still bound, so destination labels stay in
        // sync if it is shown.
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        // View model initialization and event listener
        val model: GyralineViewModel by viewModels()
        // observe(this) delivers messages only while this activity is at least started.
        model.messages.observe(this) {
            val snackbar = Snackbar.make(binding.root, it, Snackbar.LENGTH_SHORT)
            snackbar.show()
        }
    }
}
