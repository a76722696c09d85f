/*
 * Tests the main menu, settings, theme, changelog, help and survey screens under Robolectric.
 * Settings and MainActivity share the app's default SharedPreferences with the prefs field. Each
 * test writes values with commit before it starts an activity, so the activity reads those values
 * when it is created. Changing a setting while a screen is open is checked through that screen's
 * delegate, its finishing state or the intents it starts.
 */
package com.solvonex.mowen.receiptmanager.ui;

import static com.solvonex.mowen.receiptmanager.TestSupport.click;
import static com.solvonex.mowen.receiptmanager.TestSupport.find;
import static com.solvonex.mowen.receiptmanager.TestSupport.freshDao;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.solvonex.mowen.receiptmanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * JUnit makes a new instance for each test, so these are looked up again per test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private static PreferenceFragmentCompat settings(SettingsActivity activity) {
        // The settings screen keeps its preference fragment in settings_container.
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    @Test
    public void mainMenuOpensSettingsAndSurveys() {
        // MainActivity is given an empty database before it starts.
        freshDao();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_surveyList);
        assertEquals(SurveyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsStoreTheSwitchesAndApplyTheChosenTheme() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        ActionBar bar = activity.getSupportActionBar();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        PreferenceFragmentCompat fragment = settings(activity);

        // Both switches start off, so one click each turns them on and stores true under their
        // keys.
        fragment.findPreference("exit").performClick();
        fragment.findPreference("location").performClick();
        assertTrue(prefs.getBoolean("exit", false));
        assertTrue(prefs.getBoolean("location", false));
        ((ListPreference) fragment.findPreference("theme")).setValue("Day Mode");
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, activity.getDelegate().getLocalNightMode());

        // The up arrow is enabled above, and pressing it finishes the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyScreenStartsInTheSavedTheme() {
        // The two arrays run in parallel; "True Dark Mode" also maps to MODE_NIGHT_YES, and
        // "Automatic Mode" maps to MODE_NIGHT_AUTO.
        String[] themes = {"Day Mode", "Night Mode", "True Dark Mode", "Automatic Mode"};
        int[] modes = {AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_YES,
                AppCompatDelegate.MODE_NIGHT_AUTO};
        for (int i = 0; i < themes.length; i++) {
            // commit, not apply, so the value is written before the next activity reads it.
            prefs.edit().putString("theme", themes[i]).commit();
            SurveyActivity screen = Robolectric.setupActivity(SurveyActivity.class);
            // The theme name serves as the failure message, to show which entry failed.
            assertEquals(themes[i], modes[i], screen.getDelegate().getLocalNightMode());
        }
    }

    @Test
    public void whatsNewListsEachVersionNewestFirst() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        settings(activity).findPreference("changelog").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Whats new?", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());

        // The dialog's list is found by type, since no id is used for it.
        RecyclerView list = find(dialog.getWindow().getDecorView(), RecyclerView.class);
        // The list is measured and laid out by hand at 480 by 800 pixels so that it creates child
        // rows; every version must fit in that height for the count check to pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        String[] versions = app.getResources().getStringArray(R.array.app_versions);
        String[] changes = app.getResources().getStringArray(R.array.app_changes);
        assertEquals(versions.length, list.getChildCount());
        for (int i = 0; i < versions.length; i++) {
            View row = list.getChildAt(i);
            // Rows run newest first: with three versions, row 0 shows versions[2] and row 2 shows
            // versions[0], and changes follow the same index.
            assertEquals(versions[versions.length - 1 - i], ((TextView) row.findViewById(R.id.changelog_version)).getText().toString());
            assertEquals(changes[versions.length - 1 - i], ((TextView) row.findViewById(R.id.changelog_changes)).getText().toString());
        }
    }

    @Test
    public void helpOffersDonationsContactAndOtherApps() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        settings(settings).findPreference("contact").performClick();
        Intent help = shadowOf(settings).getNextStartedActivity();
        assertEquals(GetHelpActivity.class.getName(), help.getComponent().getClassName());
        GetHelpActivity activity = Robolectric.buildActivity(GetHelpActivity.class, help).setup().get();
        // The three help buttons are taken by position from the first child of the content view:
        // donate, contact and other apps.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        // launchedFlows records, in order, each purchase flow the activity starts.
        BillingClient billing = GetHelpActivity.getBillingClient(activity);
        // The donation dialog is opened twice, choosing item 0 and then item 1, so flow 0 is the
        // small donation and flow 1 the large one.
        for (int item = 0; item < 2; item++) {
            buttons.getChildAt(0).performClick();
            AlertDialog options = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Donation Options", shadowOf(options).getTitle().toString());
            shadowOf(options).clickOnItem(item);
        }
        assertEquals(activity.getString(R.string.donation_small), billing.launchedFlows.get(0).sku);
        assertEquals(activity.getString(R.string.donation_large), billing.launchedFlows.get(1).sku);
        assertEquals("inapp", billing.launchedFlows.get(1).type);

        buttons.getChildAt(1).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"developer@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Receipt Code Manager Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        buttons.getChildAt(2).performClick();
        Intent apps = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, apps.getAction());
        assertEquals(activity.getString(R.string.dev_link), apps.getDataString());
    }

    @Test
    public void choosingARestaurantOpensItsOwnSurvey() {
        // Must be in the same order as R.array.Websites; the length check only guards the count.
        int[] links = {R.string.bk_survey, R.string.mcdonalds_survey, R.string.kfc_survey, R.string.chick_survey,
                R.string.whata_survey, R.string.scholtz_survey};
        String[] websites = app.getResources().getStringArray(R.array.Websites);
        assertEquals(links.length, websites.length);
        for (int i = 0; i < links.length; i++) {
            SurveyActivity survey = Robolectric.setupActivity(SurveyActivity.class);
            AutoCompleteTextView box = survey.findViewById(R.id.autoCompleteTextView);
            // The drop-down is never shown here, so a ListView over the box's adapter stands in as
            // the AdapterView given to the listener and as the source of item i.
            ListView dropDown = new ListView(survey);
            dropDown.setAdapter(box.getAdapter());
            assertEquals(websites[i], dropDown.getItemAtPosition(i).toString());
            // Calls the box's listener directly with position i and id i.
            box.getOnItemClickListener().onItemClick(dropDown, null, i, i);

            Intent opened = shadowOf(survey).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(websites[i], survey.getString(links[i]), opened.getDataString());
            // Each survey screen finishes after opening its link, so a new one is set up on every
            // pass.
            assertTrue(survey.isFinishing());
        }
    }

    @Test
    public void backAsksBeforeLeavingOnlyWhenExitConfirmationIsOn() {
        freshDao();
        // Committed before MainActivity starts, because the exit setting is read then.
        prefs.edit().putBoolean("exit", true).commit();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.onBackPressed();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm exit", shadowOf(confirm).getTitle().toString());
        // The negative button keeps the app open; the positive one on the next back press finishes
        // it.
        click(confirm, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        click(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()), AlertDialog.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());

        prefs.edit().putBoolean("exit", false).commit();
        // A new activity, since the changed setting takes effect only for one started after the
        // change.
        MainActivity other = Robolectric.setupActivity(MainActivity.class);
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
