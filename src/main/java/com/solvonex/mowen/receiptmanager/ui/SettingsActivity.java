package com.solvonex.mowen.receiptmanager.ui;

import a.d.b.c;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.f.a.d;

import com.solvonex.mowen.receiptmanager.R;
import com.solvonex.mowen.receiptmanager.fragment.SettingsFragment;

/**
 * Hosts SettingsFragment below a toolbar with an up arrow.
 */
public final class SettingsActivity extends com.solvonex.mowen.receiptmanager.ui.BaseActivity {

    /**
     * Nothing to bind here; the toolbar and fragment are set up in onCreate.
     */
    @Override
    protected final void initViews() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fragment_settings);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.a(toolbar);
        androidx.appcompat.app.a_2 actionBar = this.a();
        // The action bar can be absent, so the up arrow is enabled only when one exists.
        if (actionBar != null) {
            actionBar.a(true);
        }

        this.f().a().a((d) (new SettingsFragment())).b();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        c.b(item, "item");
        // The up arrow closes this screen with its exit transition.
        if (item.getItemId() == android.R.id.home) {
            this.finishAfterTransition();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
