/*
 * Drives the receipt screens end to end under Robolectric, each test seeding a fresh database
 * through freshDao before it starts any activity. The tests check list rows, started intents,
 * dialogs and picture files kept under the external Receipt_Codes folder. Database work and list
 * loading finish in the background, so each check on them waits with waitFor instead of asserting
 * at once. Robolectric does not pass a result from one activity to another, so the tests hand the
 * camera and adder results back with receiveResult themselves.
 */
package com.solvonex.mowen.receiptmanager.ui;

import static com.solvonex.mowen.receiptmanager.TestSupport.click;
import static com.solvonex.mowen.receiptmanager.TestSupport.find;
import static com.solvonex.mowen.receiptmanager.TestSupport.freshDao;
import static com.solvonex.mowen.receiptmanager.TestSupport.rows;
import static com.solvonex.mowen.receiptmanager.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvonex.mowen.receiptmanager.R;
import com.solvonex.mowen.receiptmanager.database.ReceiptCode;
import com.solvonex.mowen.receiptmanager.database.ReceiptDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReceiptJobsTest {
    /**
     * Stored as each seeded code's folder and also appended to the external storage path; the
     * leading slash is what separates the two in picture.
     */
    private static final String FOLDER = "/Receipt_Codes";

    /**
     * For example, picture("Dinner") gives <external storage>/Receipt_Codes/Dinner.png, the same
     * file that the provider Uri .../external/Receipt_Codes/Dinner.png names in the adding test.
     */
    private static File picture(String name) {
        return new File(Environment.getExternalStorageDirectory() + FOLDER, name + ".png");
    }

    /**
     * The wait ends only once the adapter holds exactly count rows, so callers seed the database
     * with that many codes before calling this.
     */
    private static MainActivity mainWithRows(int count) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.mainV);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return main;
    }

    @Test
    public void listShowsEveryStoredCodeBoldThenItsAddress() {
        // The update near the end of this test uses id 2 for Dinner, so it relies on the seeds
        // getting ids 1 and 2 in argument order.
        ReceiptDao dao = freshDao(new ReceiptCode(null, "Lunch", FOLDER, "1 Main St"), new ReceiptCode(null, "Dinner", FOLDER, "Not Set"));
        MainActivity main = mainWithRows(2);

        RecyclerView list = main.findViewById(R.id.mainV);
        // Each row is expected to show the name, a newline, then the address.
        assertEquals(Arrays.asList("Lunch\n1 Main St", "Dinner\nNot Set"), rows(list));
        Spanned first = (Spanned) ((TextView) list.getChildAt(0)).getText();
        // The first style span must be bold and end at 5, the length of "Lunch", so only the name
        // is bold and the address stays plain.
        StyleSpan bold = first.getSpans(0, first.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals("Lunch".length(), first.getSpanEnd(bold));
        // Starting MainActivity is expected to have registered a notification channel with the id
        // "geofence".
        assertEquals("geofence", ((NotificationManager) main.getSystemService(Activity.NOTIFICATION_SERVICE))
                .getNotificationChannels().get(0).getId());
        // The list is checked again after a database write without restarting the activity, so the
        // list has to follow database changes on its own.
        dao.updateReceipt(new ReceiptCode(2, "Dinner", FOLDER, "9 Elm St"));
        waitFor(() -> rows(list).equals(Arrays.asList("Lunch\n1 Main St", "Dinner\n9 Elm St")));
    }

    @Test
    public void tappingARowOpensThatCode() {
        ReceiptDao dao = freshDao(new ReceiptCode(null, "Lunch", FOLDER, "1 Main St"), new ReceiptCode(null, "Dinner", FOLDER, "Not Set"));
        RecyclerView list = mainWithRows(2).findViewById(R.id.mainV);
        // The return value is discarded; the call is kept ahead of getChildAt for its effect on
        // the list.
        rows(list);
        View second = list.getChildAt(1);
        // Ten pixels inside the second row's top-left corner, in the list's own coordinates, so
        // the tap lands on Dinner and not on Lunch.
        float x = second.getX() + 10, y = second.getY() + 10;
        long now = SystemClock.uptimeMillis();
        // A DOWN followed by an UP at the same point 50 ms later is read as a tap, not as a scroll
        // or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        Intent started = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(ViewCodeActivity.class.getName(), started.getComponent().getClassName());
        // The "ID" extra must hold Dinner's database id; the default of -1 makes a missing extra
        // fail this lookup.
        assertEquals("Dinner", dao.getReceipt(started.getIntExtra("ID", -1)).name);
    }

    @Test
    public void addingACodeWithAPictureStoresItAndListsIt() throws IOException {
        freshDao(new ReceiptCode(null, "Lunch", FOLDER, "1 Main St"));
        MainActivity main = mainWithRows(1);
        find(main.findViewById(R.id.coordinatorLayout), FloatingActionButton.class).performClick();
        // Kept so the adder's result can be handed back to main under the same intent further
        // down.
        ShadowActivity.IntentForResult toAdder = shadowOf(main).getNextStartedActivityForResult();
        CodeAdderActivity adder = Robolectric.buildActivity(CodeAdderActivity.class, toAdder.intent).setup().get();

        ((EditText) adder.findViewById(R.id.Location_Editor)).setText("Dinner");
        adder.findViewById(R.id.addPicture).performClick();
        // Tapping addPicture first asks for storage read access; the test grants it and reports
        // the grant by hand under request code 88.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(adder).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        adder.onRequestPermissionsResult(88, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});

        ShadowActivity.IntentForResult camera = shadowOf(adder).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri is named after the location text typed above and goes through the app's
        // content provider, not a plain file path.
        assertEquals("content://com.solvonex.mowen.receiptmanager.provider/external/Receipt_Codes/Dinner.png", output.toString());
        // No camera runs, so the test writes a few bytes itself to the file the camera would have
        // saved.
        try (FileOutputStream out = new FileOutputStream(picture("Dinner"))) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(adder).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Once the camera returns RESULT_OK, the addPicture button must no longer be visible.
        assertTrue(adder.findViewById(R.id.addPicture).getVisibility() != View.VISIBLE);

        // The first Button inside adder_container saves the code.
        find(adder.findViewById(R.id.adder_container), Button.class).performClick();
        assertTrue(adder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(adder).getResultCode());
        shadowOf(main).receiveResult(toAdder.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> main.findViewById(R.id.snackbar_text) != null);
        assertEquals("Receipt Code Added Successfully", ((TextView) main.findViewById(R.id.snackbar_text)).getText().toString());
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.mainV)).getAdapter().getItemCount() == 2);
        // The adder sets no address, so the new row shows "Not Set".
        assertEquals("Dinner\nNot Set", rows(main.findViewById(R.id.mainV)).get(1));
    }

    @Test
    public void addingWithoutAPictureStoresNothingAndOffersOne() {
        ReceiptDao dao = freshDao();
        // Started without an intent, because this test saves from the adder directly.
        CodeAdderActivity adder = Robolectric.setupActivity(CodeAdderActivity.class);
        ((EditText) adder.findViewById(R.id.Location_Editor)).setText("Dinner");
        find(adder.findViewById(R.id.adder_container), Button.class).performClick();
        // When no picture has been taken, saving shows a snackbar with an "Add Picture" action
        // instead of storing the code.
        waitFor(() -> adder.findViewById(R.id.snackbar_action) != null);

        assertEquals("Add Picture", ((TextView) adder.findViewById(R.id.snackbar_action)).getText().toString());
        assertFalse(adder.isFinishing());
        // Nothing was written, so the first id is still free.
        assertNull(dao.getReceipt(1));

        // Going back with unsaved input opens a discard dialog and leaves the activity open.
        adder.onBackPressed();
        assertEquals("Discard Receipt Code", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(adder.isFinishing());
    }

    @Test
    public void viewingACodeShowsItAndOpensItsPicture() {
        freshDao(new ReceiptCode(null, "Lunch", FOLDER, "1 Main St"));
        // The code to show arrives as the "ID" extra, and its name is loaded in the background,
        // hence the wait.
        ViewCodeActivity view = Robolectric.buildActivity(ViewCodeActivity.class,
                new Intent().putExtra("ID", 1)).setup().get();
        waitFor(() -> "Lunch".equals(((TextView) view.findViewById(R.id.mainText)).getText().toString()));

        assertEquals("1 Main St", ((TextView) view.findViewById(R.id.addressText)).getText().toString());
        view.findViewById(R.id.pictureViewCode).performClick();
        Intent viewer = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("image/*", viewer.getType());
        // The read grant is needed because the viewer is another app opening a content Uri of this
        // app's provider.
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("content://com.solvonex.mowen.receiptmanager.provider/external/Receipt_Codes/Lunch.png", viewer.getData().toString());
    }

    @Test
    public void deletingACodeRemovesItFromTheDatabaseAndTheList() {
        ReceiptDao dao = freshDao(new ReceiptCode(null, "Lunch", FOLDER, "1 Main St"), new ReceiptCode(null, "Dinner", FOLDER, "Not Set"));
        MainActivity main = mainWithRows(2);
        ViewCodeActivity view = Robolectric.buildActivity(ViewCodeActivity.class,
                new Intent().putExtra("ID", 1)).setup().get();
        waitFor(() -> "Lunch".equals(((TextView) view.findViewById(R.id.mainText)).getText().toString()));

        // Delete closes the screen with RESULT_OK at once, while the row itself is removed later,
        // hence the waits below.
        shadowOf(view).clickMenuItem(R.id.delete);
        assertTrue(view.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(view).getResultCode());
        waitFor(() -> dao.getReceipt(1) == null);
        // The main list, already open, has to drop the deleted row without being restarted.
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.mainV)).getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Dinner\nNot Set"), rows(main.findViewById(R.id.mainV)));
    }

    /**
     * Opens the rename dialog from the edit menu item, types into the dialog's EditText view and
     * presses OK.
     */
    private static void rename(ViewCodeActivity view, String name) {
        shadowOf(view).clickMenuItem(R.id.edit);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New Location Name", shadowOf(dialog).getTitle().toString());
        ((EditText) shadowOf(dialog).getView()).setText(name);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void renamingACodeMovesItsPictureAndKeepsItsId() throws IOException {
        ReceiptDao dao = freshDao(new ReceiptCode(null, "Lunch", FOLDER, "1 Main St"));
        picture("Lunch").getParentFile().mkdirs();
        assertTrue(picture("Lunch").createNewFile());
        MainActivity main = mainWithRows(1);
        ViewCodeActivity view = Robolectric.buildActivity(ViewCodeActivity.class,
                new Intent().putExtra("ID", 1)).setup().get();
        waitFor(() -> "Lunch".equals(((TextView) view.findViewById(R.id.mainText)).getText().toString()));

        // This name contains a slash; the checks that follow require the rename to change neither
        // the stored name nor the picture file.
        rename(view, "Lunch w/ Bob");
        // Waits until no thread whose class name starts with kotlin.concurrent is still alive, so
        // that any background rename work has ended before the unchanged state is checked.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getName().startsWith("kotlin.concurrent")));
        assertEquals("Lunch", dao.getReceipt(1).name);
        assertTrue(picture("Lunch").exists());
        rename(view, "Brunch");

        waitFor(() -> "Brunch".equals(((TextView) view.findViewById(R.id.mainText)).getText().toString()));
        // A valid rename moves Lunch.png to Brunch.png and keeps the id at 1 and the address as it
        // was.
        assertTrue(picture("Brunch").exists());
        assertFalse(picture("Lunch").exists());
        assertEquals("Brunch", dao.getReceipt(1).name);
        assertEquals("1 Main St", dao.getReceipt(1).address);
        // The already open main list must show the new name with the old address.
        waitFor(() -> rows(main.findViewById(R.id.mainV)).equals(Arrays.asList("Brunch\n1 Main St")));
    }
}
