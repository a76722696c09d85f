/*
 * Lets the user choose a map location, either by long-pressing the map or by searching the address
 * field, and returns it to the calling activity as LATITUDE, LONGITUDE and ADDRESS extras.
 * onCreate loads the map asynchronously, and onMapReady attaches the marker-tap and long-press
 * listeners once fine-location permission is held. Long-press and a successful search both clear
 * the map and store the new pin in `marker`. Confirming by tapping the pin or the done item copies
 * its position and finishes with RESULT_OK. `addressText` is shared state: search sets it,
 * long-press empties it, and resolveAddress reads it to choose between the typed text and reverse
 * geocoding.
 */
package com.solvonex.mowen.receiptmanager.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.solvonex.mowen.receiptmanager.R

import java.io.IOException
import java.util.Locale

class LocationPickerActivity : BaseActivity(), TextView.OnEditorActionListener, OnMapReadyCallback {
    /**
     * Looks views up in the inflated layout, so it must run after setContentView; onCreate calls
     * it in that order.
     */
    override fun initViews() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The toolbar's overflow popup style follows isDarkTheme so menus match the activity
        // theme.
        toolbar.popupTheme = if (isDarkTheme) R.style.DarkPopup else R.style.LightPopup
        setSupportActionBar(toolbar)
        addressField = findViewById<EditText>(R.id.addressEnter)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_picker)
        initViews()
        // The map arrives later through onMapReady, so mMap cannot be touched before that callback
        // runs.
        val mapFragment: SupportMapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        // Routes the keyboard's action key to onEditorAction, where the search happens.
        addressField.setOnEditorActionListener(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // Listeners are attached only when fine-location permission is granted. Otherwise
        // permission is requested with code 8, and onRequestPermissionsResult comes back here once
        // it is granted.
        if (ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            mMap.isMyLocationEnabled = true
            mMap.setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
                override fun onMarkerClick(marker: Marker): Boolean {
                    // The tapped pin's coordinates are kept in `position` so the dialog's ADD
                    // handler can read them after this method returns.
                    position = marker.position
                    AlertDialog.Builder(this@LocationPickerActivity)
                        .setTitle("Add Reminder")
                        .setMessage("Add reminder at current marker location?")
                        .setPositiveButton("ADD",
                            DialogInterface.OnClickListener { dialog, which ->
                                val i = Intent()
                                i.putExtra("LATITUDE", position.latitude)
                                i.putExtra("LONGITUDE", position.longitude)
                                // resolveAddress reads the `marker` field, not the tapped marker;
                                // the map is cleared before each addMarker call, so the two are
                                // the same pin.
                                i.putExtra("ADDRESS", resolveAddress())
                                // The result must be set before finish() for the caller to receive
                                // the extras.
                                setResult(RESULT_OK, i)
                                finish()
                            }).setNegativeButton("CANCEL", null).show()
                    // Returning true consumes the tap, so the map's default marker-click behaviour
                    // does not also run.
                    return true
                }
            })
            mMap.setOnMapLongClickListener(object : GoogleMap.OnMapLongClickListener {
                override fun onMapLongClick(point: LatLng) {
                    // Clearing first keeps a single pin on the map.
                    mMap.clear()
                    // A long-pressed place is reverse-geocoded, not named by an earlier search.
                    addressText = ""
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(point))
                    // Assigning `marker` is what lets the done menu item pass its isInitialized
                    // check.
                    marker = mMap.addMarker(
                        MarkerOptions().position(point).title("Reminder").snippet("Location to be reminded")
                    )
                }
            })
        } else {
            // Request code 8 is matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, arrayOf("android.permission.ACCESS_FINE_LOCATION"), 8)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Re-running onMapReady with the stored map attaches the listeners after a grant; on
        // denial nothing is attached and the map stays inert.
        if (requestCode == 8 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) onMapReady(mMap)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.location_picker, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id: Int? = item?.itemId
        if (id == R.id.doneAdd) {
            // The lateinit check stands in for a null test: marker is set only by a long-press or
            // a search that found a match.
            if (::marker.isInitialized) {
                position = marker.position
                AlertDialog.Builder(this)
                    .setTitle("Add Reminder")
                    .setMessage("Add reminder at current marker location?")
                    .setPositiveButton("ADD",
                        DialogInterface.OnClickListener { dialog, which ->
                            val i = Intent()
                            i.putExtra("LATITUDE", position.latitude)
                            i.putExtra("LONGITUDE", position.longitude)
                            i.putExtra("ADDRESS", resolveAddress())
                            setResult(RESULT_OK, i)
                            finish()
                        }).setNegativeButton("CANCEL", null).show()
            } else {
                Toast.makeText(this, "Please add marker first", Toast.LENGTH_SHORT).show()
            }
            // Returning true marks the item as handled.
            return true
        } else if (id == R.id.getTips) {
            AlertDialog.Builder(this).setTitle("Tips")
                .setMessage("-To add a marker, long press on the map\n-To add the location, tap on the marker")
                .show()
            return true
        } else if (id == R.id.change_3d) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Actions other than search do nothing but are still consumed by the final return true.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val temp = v?.text.toString()
            mMap.clear()
            // Storing the query here makes resolveAddress return this text instead of
            // reverse-geocoding, even when the search finds no match or throws, until a long-press.
            addressText = temp
            val geocoder = Geocoder(this, Locale.getDefault())
            val addressList: List<Address>
            try {
                // Up to 5 matches are requested, but only the first is used; on IOException the
                // method returns with the map already cleared and no new pin.
                addressList = geocoder.getFromLocationName(temp, 5)
            } catch (e: IOException) {
                e.printStackTrace()
                return true
            }
            if (!addressList.isEmpty()) {
                val address: Address = addressList[0]
                val latLng = LatLng(address.getLatitude(), address.getLongitude())
                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                marker = mMap.addMarker(
                    MarkerOptions().position(latLng).title("Reminder").snippet("Location to be reminded")
                )
            } else {
                // With no match, the keyboard is dismissed; no pin is added.
                if (currentFocus != null) {
                    val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0)
                }
            }
        }
        return true
    }

    /**
     * Returns the searched address, or the marker position reverse-geocoded when nothing was searched.
     */
    private fun resolveAddress(): String {
        // Example: after searching "Main St", "Main St" is returned unchanged. After a long-press,
        // if the first result's lines are "10 High St" and "Springfield", the result is "10 High
        // St, Springfield"; if there is no second line, only "10 High St". With no result or an
        // IOException, a pin at 51.5, -0.12 gives "51.5 -0.12".
        if (addressText.isEmpty()) {
            val lat: Double  = marker.position.latitude
            val lng: Double  = marker.position.longitude
            val geocoder = Geocoder(applicationContext, Locale.getDefault())
            var addresses: List<Address>? = null
            try {
                addresses = geocoder.getFromLocation(lat, lng, 1)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return if (addresses != null && !addresses.isEmpty()) {
                addresses[0].getAddressLine(0) + (addresses[0].getAddressLine(1)?.let { ", " + it } ?: "")
            } else {
                "" + lat + " " + lng
            }
        } else {
            return addressText
        }
    }

    private lateinit var mMap: GoogleMap
    private lateinit var marker: Marker
    /**
     * Placeholder at 0,0; it is overwritten from the marker before any dialog reads it.
     */
    private var position: LatLng = LatLng(0.0, 0.0)
    private lateinit var addressField: EditText
    /**
     * Empty means "reverse-geocode the marker"; any other value is returned as the address.
     */
    private var addressText: String = ""
}
