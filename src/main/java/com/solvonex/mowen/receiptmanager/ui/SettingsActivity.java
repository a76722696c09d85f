/*
 * Hosts SettingsFragment in settings_container under a toolbar that is set as the action bar with
 * an up arrow. Pressing that arrow finishes the activity with finishAfterTransition instead of
 * going through the default up navigation.
 */
package com.solvonex.mowen.receiptmanager.ui;

import a.d.b.c;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.ActionBar;

import com.solvonex.mowen.receiptmanager.R;
import com.solvonex.mowen.receiptmanager.fragment.SettingsFragment;

public final class SettingsActivity extends com.solvonex.mowen.receiptmanager.ui.BaseActivity {

    /**
     * Left empty because the fragment owns the settings views; onCreate here doesn't call it.
     */
    @Override
    protected final void initViews() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fragment_settings);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // replace rather than add, so on recreation the fragment that FragmentManager restores is
        // swapped for a fresh one instead of a second copy being stacked on it.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.settings_container, new SettingsFragment()).commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        c.b(item, "item");
        // android.R.id.home is the id that the action bar's up arrow reports.
        if (item.getItemId() == android.R.id.home) {
            this.finishAfterTransition();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
