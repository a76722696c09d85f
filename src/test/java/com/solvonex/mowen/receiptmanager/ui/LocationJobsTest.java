/*
 * Drives the location features through real activities and a real service: the picker's search,
 * long press, marker tap and done menu; the adder's preference and permission steps; saving a code
 * with a place; and the reminder a geofence delivery posts. Geocoder calls are answered by
 * PlacesGeocoder, which returns whatever list the test last set through geocoderFinds, so each
 * test sets it before the app looks a place up. Permission results are handed to
 * onRequestPermissionsResult by hand.
 */
package com.solvonex.mowen.receiptmanager.ui;

import static com.solvonex.mowen.receiptmanager.TestSupport.click;
import static com.solvonex.mowen.receiptmanager.TestSupport.find;
import static com.solvonex.mowen.receiptmanager.TestSupport.freshDao;
import static com.solvonex.mowen.receiptmanager.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.solvonex.mowen.receiptmanager.R;
import com.solvonex.mowen.receiptmanager.database.ReceiptCode;
import com.solvonex.mowen.receiptmanager.database.ReceiptDao;
import com.solvonex.mowen.receiptmanager.service.LocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationJobsTest.PlacesGeocoder.class)
public class LocationJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's geocoding service: it finds the places a test gives it, by name or position. */
    @Implements(Geocoder.class)
    public static class PlacesGeocoder {
        /**
         * Static, so it reaches the instance the app creates. Both lookups return it whatever
         * their arguments.
         */
        static List<Address> places = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            return places;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return places;
        }
    }

    private void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * The array lets the callback store the map. It is read right after getMapAsync, so a callback
     * that has not run by then gives null.
     */
    private static GoogleMap map(LocationPickerActivity picker) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) picker.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        return map[0];
    }

    private void geocoderFinds(double latitude, double longitude, String... lines) {
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        for (int i = 0; i < lines.length; i++) {
            address.setAddressLine(i, lines[i]);
        }
        // No lines means a place the geocoder cannot find, so the coordinates go unused. Otherwise
        // it is one address whose lines fill indexes 0 onward.
        PlacesGeocoder.places = lines.length == 0 ? Collections.emptyList() : Collections.singletonList(address);
    }

    /** Presses ADD on the "Add Reminder" dialog and returns the picker's result. */
    private static Intent addReminder(LocationPickerActivity picker) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Add Reminder", shadowOf(dialog).getTitle().toString());
        // click also idles the looper, so the picker has set its result by the next line.
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent();
    }

    private static void search(LocationPickerActivity picker, String text) {
        EditText address = picker.findViewById(R.id.addressEnter);
        address.setText(text);
        // Sends the keyboard's search action for the typed text, as pressing search would.
        address.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void longPressThenDonePicksTheReverseGeocodedPlace() {
        LocationPickerActivity picker = Robolectric.setupActivity(LocationPickerActivity.class);
        // Permission is not granted yet, so starting the picker requests it with code 8.
        assertEquals(8, shadowOf(picker).getLastRequestedPermission().requestCode);
        grantLocation();
        // The result is passed by hand because the test runner does not answer the request itself.
        picker.onRequestPermissionsResult(8, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        GoogleMap map = map(picker);
        // An empty geocoder makes the Town Hall search place no marker.
        geocoderFinds(0, 0);
        search(picker, "Town Hall");
        map.onMapLongClickListener.onMapLongClick(new LatLng(1.0, 2.0));
        // The second long press replaces the first marker rather than adding one.
        map.onMapLongClickListener.onMapLongClick(new LatLng(30.25, -97.75));
        assertEquals(1, map.markers.size());
        // The geocoder only knows this place from here on, yet the result carries its lines joined
        // with a comma and space: "1 Main St" and "Austin" give "1 Main St, Austin". So the place
        // is looked up no earlier than done.
        geocoderFinds(30.25, -97.75, "1 Main St", "Austin");

        shadowOf(picker).clickMenuItem(R.id.doneAdd);
        Intent result = addReminder(picker);
        assertEquals(30.25, result.getDoubleExtra("LATITUDE", 0), 0);
        assertEquals(-97.75, result.getDoubleExtra("LONGITUDE", 0), 0);
        assertEquals("1 Main St, Austin", result.getStringExtra("ADDRESS"));
    }

    @Test
    public void searchedTextWinsOverReverseGeocodingWhenTheMarkerIsTapped() {
        // Granted before the picker starts, so no onRequestPermissionsResult call is made here.
        grantLocation();
        LocationPickerActivity picker = Robolectric.setupActivity(LocationPickerActivity.class);
        GoogleMap map = map(picker);
        geocoderFinds(40.5, -74.25, "Elsewhere", "Town");
        search(picker, "Town Hall");
        // The search puts one marker at the geocoder's position, not at the typed name.
        assertEquals(1, map.markers.size());
        assertEquals(40.5, map.markers.get(0).getPosition().latitude, 0);

        map.onMarkerClickListener.onMarkerClick(map.markers.get(0));
        // Tapping the marker opens Add Reminder with the typed text as address, not the geocoder's
        // lines.
        assertEquals("Town Hall", addReminder(picker).getStringExtra("ADDRESS"));
    }

    @Test
    public void pickerRulesWithoutAMarker() {
        grantLocation();
        LocationPickerActivity picker = Robolectric.setupActivity(LocationPickerActivity.class);
        geocoderFinds(0, 0);
        search(picker, "Nowhere");
        assertTrue(map(picker).markers.isEmpty());

        shadowOf(picker).clickMenuItem(R.id.doneAdd);
        // Without a marker, done answers with this toast.
        assertEquals("Please add marker first", ShadowToast.getTextOfLatestToast());
        shadowOf(picker).clickMenuItem(R.id.getTips);
        assertEquals("Tips", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void addLocationTurnsRemindersOnAsksForThePermissionThenOpensThePicker() {
        // The location preference starts unset and is read as false, so the first tap asks to turn
        // reminders on.
        CodeAdderActivity adder = Robolectric.setupActivity(CodeAdderActivity.class);
        adder.findViewById(R.id.Address_Enter).performClick();
        AlertDialog off = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Location Reminders are off", shadowOf(off).getTitle().toString());
        // The positive press stores true under location and asks for the permission with code 8.
        click(off, AlertDialog.BUTTON_POSITIVE);

        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("location", false));
        assertEquals(8, shadowOf(adder).getLastRequestedPermission().requestCode);
        // The activity started so far has no explicit component, so it is not the picker. The
        // picker starts only once the permission is granted.
        assertNull(shadowOf(adder).getNextStartedActivityForResult().intent.getComponent());
        grantLocation();
        adder.onRequestPermissionsResult(8, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult picker = shadowOf(adder).getNextStartedActivityForResult();
        assertEquals(LocationPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // After the grant, the picker starts for a result under request code 888.
        assertEquals(888, picker.requestCode);

        adder.findViewById(R.id.Address_Enter).performClick();
        // With the preference on and the permission held, a second tap opens the picker straight
        // away.
        assertEquals(888, shadowOf(adder).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void explanationsLeadToThePermissionRequests() {
        // commit writes synchronously, so the adder reads true at start. The rationale flags make
        // it explain each permission before asking.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("location", true).commit();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        CodeAdderActivity adder = Robolectric.setupActivity(CodeAdderActivity.class);
        adder.findViewById(R.id.Address_Enter).performClick();
        // The dialog here is the location explanation, and its positive press leads to request 8.
        click((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(8, shadowOf(adder).getLastRequestedPermission().requestCode);

        adder.findViewById(R.id.addPicture).performClick();
        AlertDialog storage = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Storage Permission Explanation", shadowOf(storage).getTitle().toString());
        click(storage, AlertDialog.BUTTON_POSITIVE);
        // Storage goes through its own explanation and request code 88.
        assertEquals(88, shadowOf(adder).getLastRequestedPermission().requestCode);
    }

    @Test
    public void savingACodeWithAPlaceRegistersItsGeofence() {
        // The database starts empty, so the code saved below is read back as id 1.
        ReceiptDao dao = freshDao();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("location", true).commit();
        grantLocation();
        CodeAdderActivity adder = Robolectric.setupActivity(CodeAdderActivity.class);
        ((EditText) adder.findViewById(R.id.Location_Editor)).setText("Lunch");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        adder.findViewById(R.id.addPicture).performClick();
        // Answers the picture request with OK and no data; the adder then hides the add-picture
        // button.
        shadowOf(adder).receiveResult(shadowOf(adder).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(View.INVISIBLE, adder.findViewById(R.id.addPicture).getVisibility());
        adder.findViewById(R.id.Address_Enter).performClick();
        Intent place = new Intent().putExtra("LATITUDE", 30.25).putExtra("LONGITUDE", -97.75).putExtra("ADDRESS", "1 Main St");
        // The picker's extras carry the place, and the adder shows the ADDRESS extra on the
        // address field.
        shadowOf(adder).receiveResult(shadowOf(adder).getNextStartedActivityForResult().intent, Activity.RESULT_OK, place);
        assertEquals("1 Main St", ((TextView) adder.findViewById(R.id.Address_Enter)).getText().toString());

        // The first Button under the container, depth first, is the save button.
        find(adder.findViewById(R.id.adder_container), Button.class).performClick();
        // The save is written off the main thread, so the looper is idled until the row appears.
        waitFor(() -> dao.getReceipt(1) != null);
        assertEquals("1 Main St", dao.getReceipt(1).address);
        // FLAG_NO_CREATE returns only a PendingIntent the app already made. Matching ignores
        // extras, so this finds the geofence intent whatever location it carries, or null if none
        // was registered.
        PendingIntent geofence = PendingIntent.getService(app, 0, new Intent(app, LocationService.class), PendingIntent.FLAG_NO_CREATE);
        Intent delivered = shadowOf(geofence).getSavedIntent();
        assertEquals(LocationService.class.getName(), delivered.getComponent().getClassName());
        assertEquals("1 Main St", delivered.getStringExtra("location"));
    }

    @Test
    public void aGeofenceReminderPostsANotificationThatOpensTheCode() {
        // Rows get ids 1 and 2. Only Dinner, id 2, has the address the service is given.
        freshDao(new ReceiptCode(null, "Lunch", "/Receipt_Codes", "9 Elm St"), new ReceiptCode(null, "Dinner", "/Receipt_Codes", "1 Main St"));
        // Hands one delivery carrying the address to the service's onHandleIntent.
        Robolectric.buildIntentService(LocationService.class,
                new Intent(app, LocationService.class).putExtra("location", "1 Main St")).create().handleIntent();
        NotificationManager manager = (NotificationManager) app.getSystemService(Activity.NOTIFICATION_SERVICE);
        // The notification may arrive after handleIntent returns, so the test waits for id 2.
        waitFor(() -> shadowOf(manager).getNotification(2) != null);

        Notification notification = shadowOf(manager).getNotification(2);
        assertEquals("geofence", notification.getChannelId());
        assertEquals(2131230856, notification.getSmallIcon().getResId());
        assertEquals("Receipt Code Reminder", notification.extras.getString(NotificationCompat.EXTRA_TITLE));
        // The text is the name of the row whose address matched.
        assertEquals("Dinner", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString());
        Intent[] opened = shadowOf(notification.contentIntent).getSavedIntents();
        // The content intent may hold a back stack; the last intent is the screen opened on top.
        Intent code = opened[opened.length - 1];
        assertEquals(ViewCodeActivity.class.getName(), code.getComponent().getClassName());
        // ID carries the matched row's id.
        assertEquals(2, code.getIntExtra("ID", -1));
    }
}
