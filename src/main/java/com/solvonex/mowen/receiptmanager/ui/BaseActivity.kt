package com.solvonex.mowen.receiptmanager.ui

import android.content.res.Configuration
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

/**
 * Every screen applies the saved "theme" preference when it starts, mapped as SettingsFragment maps it.
 */
abstract class BaseActivity : AppCompatActivity() {
    val isDarkTheme: Boolean
        get() = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    override fun onCreate(savedInstanceState: Bundle?) {
        delegate.localNightMode = when (PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "Automatic Mode")) {
            "Day Mode" -> AppCompatDelegate.MODE_NIGHT_NO
            "Night Mode", "True Dark Mode" -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_AUTO
        }
        super.onCreate(savedInstanceState)
    }

    protected abstract fun initViews()

    /** Fills the views from saved state; screens with such state override it. */
    protected open fun populateViews() {}

    /** Loads the shown receipt code; screens that show one override it. */
    protected open fun loadCode() {}
}
