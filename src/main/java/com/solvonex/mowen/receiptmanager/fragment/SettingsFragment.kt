/*
 * Shows the settings screen built from the preferences XML and handles two kinds of events: clicks
 * on the "contact" and "changelog" entries, and edits to stored preferences. Clicks go through
 * onPreferenceClick, which either opens a dialog listing version notes or starts the help screen.
 * The fragment is registered on the default shared preferences only while it is resumed. During
 * that time, a change to "theme" maps the stored label to a night mode on the hosting activity's
 * delegate, so the host must be an AppCompatActivity.
 */
package com.solvonex.mowen.receiptmanager.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvonex.mowen.receiptmanager.R
import com.solvonex.mowen.receiptmanager.adapter.ChangelogAdapter
import com.solvonex.mowen.receiptmanager.adapter.ChangelogAdapter.Changelog
import com.solvonex.mowen.receiptmanager.ui.GetHelpActivity

class SettingsFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * Pairs the two string arrays by index, so app_changes needs at least as many entries as
     * app_versions or the lookup throws; for example, versions [a, b, c] yield entries for c, b,
     * then a.
     */
    private fun loadChangelog(context: Context): ArrayList<Changelog> {
        val versions = context.resources.getStringArray(R.array.app_versions)
        val changes = context.resources.getStringArray(R.array.app_changes)

        // Newest entries come last in the arrays, so walk them backwards
        return versions.indices.reversed().mapTo(ArrayList()) {
            Changelog(versions[it], changes[it])
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Both lookups below use !!, so the preferences XML must define the keys "contact" and
        // "changelog" or screen creation throws.
        addPreferencesFromResource(R.xml.preferences)
        // Route clicks on the contact and changelog entries to this fragment
        findPreference<Preference>("contact")!!.setOnPreferenceClickListener(this)
        findPreference<Preference>("changelog")!!.setOnPreferenceClickListener(this)
    }

    /**
     * Returns true only for the two keys it handles, which tells the preference framework the
     * click was consumed; any other key returns false.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (preference.key) {
            "changelog" -> {
                val activity = requireActivity()
                val builder = AlertDialog.Builder(activity).setTitle("Whats new?")
                // The list is built in code and becomes the dialog's whole content view, with the
                // adapter supplying one row per changelog entry.
                val recyclerView = RecyclerView(requireActivity())

                recyclerView.adapter = ChangelogAdapter(activity, loadChangelog(requireActivity()))
                recyclerView.layoutManager = LinearLayoutManager(activity)
                recyclerView.isVerticalScrollBarEnabled = true
                // Tells RecyclerView that adapter changes never alter its own size, so it can skip
                // a full relayout when items change.
                recyclerView.setHasFixedSize(true)

                builder.setView(recyclerView).show()
                return true
            }
            "contact" -> {
                startActivity(Intent(activity, GetHelpActivity::class.java))
                return true
            }
        }
        return false
    }

    /**
     * Paired with the unregister in onPause(), so this fragment listens only between those two calls.
     */
    override fun onResume() {
        super.onResume()
        PreferenceManager
            .getDefaultSharedPreferences(activity)
            .registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Undoes the registration made in onResume, so preference changes made while paused are not
     * delivered here.
     */
    override fun onPause() {
        super.onPause()
        PreferenceManager
            .getDefaultSharedPreferences(activity)
            .unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // A null key returns early; only "theme" is acted on below.
        if (key == null) return
        when (key) {
            "theme" -> {
                // A missing value defaults to "Automatic Mode", and that label or any unrecognised
                // one falls to MODE_NIGHT_AUTO. "Night Mode" and "True Dark Mode" both map to
                // night, and localNightMode affects only this activity.
                when (sharedPreferences.getString("theme", "Automatic Mode")) {
                    "Day Mode" -> (activity as AppCompatActivity).delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
                    "Night Mode", "True Dark Mode" -> (activity as AppCompatActivity).delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
                    else -> (activity as AppCompatActivity).delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_AUTO
                }
            }
        }
    }

}
