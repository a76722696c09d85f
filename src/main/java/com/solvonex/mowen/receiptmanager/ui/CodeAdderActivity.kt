/*
 * Collects a receipt code's name, a camera photo and an optional picked place, then saves a
 * ReceiptCode row and may register a geofence. addPicture and addLocation check permissions and
 * request them with codes 88 and 8. onRequestPermissionsResult then continues to the camera or the
 * location picker. Their results return in onActivityResult under codes 8888 and 888 and are kept
 * in viewModel. finishAdding needs a photo URI, inserts the row on a background thread, and
 * finishes with RESULT_OK.
 */
package com.solvonex.mowen.receiptmanager.ui

import android.app.AlertDialog
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.transition.ArcMotion
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.solvonex.mowen.receiptmanager.R
import com.solvonex.mowen.receiptmanager.animation.CornerTransition
import com.solvonex.mowen.receiptmanager.animation.MorphTransition
import com.solvonex.mowen.receiptmanager.extensions.ReceiptDatabaseKt.getReceiptDatabase
import com.solvonex.mowen.receiptmanager.database.ReceiptCode
import com.solvonex.mowen.receiptmanager.service.LocationService
import com.solvonex.mowen.receiptmanager.viewmodel.ReceiptFormViewModel
import java.io.File
import java.io.IOException

/**
 * Form state lives in viewModel: codes is the name, address is the address text from the picker,
 * photoUri is the photo URI string and location holds the picked coordinates.
 */
class CodeAdderActivity : BaseActivity() {

    private lateinit var viewModel: ReceiptFormViewModel
    private lateinit var nameField: EditText
    private lateinit var receiptImage: ImageView
    private lateinit var pictureLabel: TextView
    private lateinit var locationLabel: TextView

    /**
     * Created in onCreate and used only by finishAdding to register the reminder geofence.
     */
    private lateinit var geofencingClient: GeofencingClient

    /**
     * Runs from onCreate after setContentView, so these view ids must exist in activity_codeadder;
     * it then restores any saved form state.
     */
    override fun initViews() {
        nameField = findViewById(R.id.Location_Editor)
        receiptImage = findViewById(R.id.receiptImage)
        pictureLabel = findViewById(R.id.addPicture)
        locationLabel = findViewById(R.id.Address_Enter)

        populateViews()
    }

    /**
     * Restores only when viewModel.saved is true. The photo path hides the label with GONE, while
     * the camera result in onActivityResult uses INVISIBLE, which keeps its space.
     */
    override fun populateViews() {
        if (viewModel.saved) {
            nameField.setText(viewModel.codes)

            if (viewModel.address.isNotEmpty()) {
                locationLabel.text = viewModel.address
            }

            if (viewModel.photoUri.isNotEmpty()) {
                Glide.with(this).load(Uri.parse(viewModel.photoUri)).into(receiptImage)
                pictureLabel.visibility = View.GONE
            }
        }
    }

    private fun takePicture() {
        val folderPath = Environment.getExternalStorageDirectory().toString()
        // Apostrophes are stripped from the typed name: "Joe's Cafe" becomes "Joes Cafe.png", and
        // an empty name becomes "Not Set.png", so codes with equal names share one path.
        val imageFileName = if (nameField.text.isNotEmpty()) (nameField.text.toString() + ".png").replace("'", "") else "Not Set.png"

        val f = File("${folderPath}/Receipt_Codes")

        // mkdirs also creates missing parents, and its result is not checked.
        if (!f.exists())
            f.mkdirs()

        val photo = File("${folderPath}/Receipt_Codes", imageFileName)

        // The authority must match a FileProvider declared as the package name plus ".provider",
        // and getUriForFile throws if the file lies outside that provider's configured paths.
        val uri = FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", photo)

        // Stored before the camera starts, so the 8888 branch of onActivityResult can load the
        // image from this URI after returning.
        viewModel.photoUri = uri.toString()

        startActivityForResult(Intent("android.media.action.IMAGE_CAPTURE").putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(viewModel.photoUri)), 8888)
    }

    /**
     * Passes three gates in order: the "location" preference, then the fine location permission,
     * then the picker. Turning the preference on from the dialog calls addLocation again, which
     * moves on to the permission check.
     */
    fun addLocation(view: View?) {
        val pref = PreferenceManager.getDefaultSharedPreferences(this@CodeAdderActivity).getBoolean("location", false)
        if (!pref) {
            val posListener = DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("location", true).apply()
                addLocation(null)
            }

            AlertDialog.Builder(this).setTitle("Location Reminders are off")
                    .setMessage("Turn on location reminders?").setPositiveButton("TURN ON", posListener).setNegativeButton("LEAVE DISABLED", null).show()
            return
        }

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // When a rationale is due, the explanation is shown first and its OK makes the request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                AlertDialog.Builder(this).setTitle("Location Permission Explanation").setMessage(R.string.location_permission_explanation)
                        .setPositiveButton("OK") { _, _ -> ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), 8) }.show()
            } else {
                // Request code 8 is answered in onRequestPermissionsResult, which opens the picker
                // if the permission is granted.
                ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), 8)
                return
            }
        } else {
            // Request code 888 routes the picker's coordinates and address to onActivityResult.
            startActivityForResult(Intent(this, LocationPickerActivity::class.java), 888)
        }
    }

    fun addPicture(view: View?) {
        // Asks for read and write storage together under code 88, but onRequestPermissionsResult
        // checks only the first result, which is the read permission.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                AlertDialog.Builder(this).setTitle("Storage Permission Explanation").setMessage(R.string.location_permission_explanation)
                        .setPositiveButton("OK") { _, _ -> ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE), 88) }.show()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE), 88)
            }
        } else {
            takePicture()
        }
    }

    fun finishAdding(view: View) {
        // Apostrophes are removed and an empty name becomes "Not Set". Without a photo URI nothing
        // is saved, and a snackbar offers to add one instead.
        var name = nameField.text.toString().replace("'", "")
        if (name.isEmpty()) {
            name = "Not Set"
        }

        if (viewModel.photoUri.isNotEmpty()) {
            // A latitude of exactly 0.0, the default before any place is picked, selects the
            // branch that saves "Not Set" as the address.
            if (viewModel.location.latitude != 0.0) {
                Thread {
                    getReceiptDatabase(this).getReceiptDao().insertReceipt(ReceiptCode(null, name, "/Receipt_Codes", viewModel.address))
                }.start()

                // A geofence is added only when location reminders are on; the row is inserted
                // either way.
                if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("location", false)) {
                    val location = viewModel.location
                    val destination = viewModel.address
                    val builder = GeofencingRequest.Builder()

                    // Register a geofence around the chosen place that notifies LocationService
                    builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                    // Builds a 100 metre circle with the address text as its request id, never
                    // expiring and firing on entry. INITIAL_TRIGGER_ENTER also fires it at once if
                    // the device is already inside.
                    builder.addGeofence(com.google.android.gms.location.Geofence.Builder().setRequestId(destination).
                                setCircularRegion(location.latitude, location.longitude, 100f).setExpirationDuration(com.google.android.gms.location.Geofence.NEVER_EXPIRE).setTransitionTypes(com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_ENTER).build())
                    val location_intent = Intent(this, LocationService::class.java)
                    // LocationService receives the address under the "location" extra when the
                    // geofence fires.
                    location_intent.putExtra("location", destination)
                    // The permission is checked again here; if it is not granted, the geofence is
                    // skipped but the row is still saved.
                    if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        geofencingClient.addGeofences(builder.build(), PendingIntent.getService(this, 0, location_intent, PendingIntent.FLAG_UPDATE_CURRENT))
                    }
                }
                // The activity finishes right after starting the insert thread and does not wait
                // for the insert to complete.
                setResult(RESULT_OK, Intent())
                finish()
            } else {
                Thread {
                    getReceiptDatabase(this).getReceiptDao().insertReceipt(ReceiptCode(null, name, "/Receipt_Codes", "Not Set"))
                }.start()
                setResult(RESULT_OK, Intent())
                finish()
            }
        } else {
            if (currentFocus != null) {
                // Hides the soft keyboard using the clicked view's window token before the
                // snackbar appears.
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }

            val snackbar = Snackbar.make(findViewById(android.R.id.content), "A picture is required", Snackbar.LENGTH_LONG)
                    .setAction("Add Picture") { v: View? ->
                        try {
                            // The action goes back through addPicture, so the same permission
                            // checks apply before the camera opens.
                            addPicture(view)
                        } catch (e: IOException) {
                            Log.d("Exc", e.toString())
                        }
                    }

            snackbar.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK is ignored for every request code.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            888 -> {
                // Missing coordinates default to 0.0, and the picker must return ADDRESS or the !!
                // throws.
                val latitude = data!!.getDoubleExtra("LATITUDE", 0.0)
                val longitude = data.getDoubleExtra("LONGITUDE", 0.0)

                viewModel.location = LatLng(latitude, longitude)
                viewModel.address = data.getStringExtra("ADDRESS")!!
                locationLabel.text = viewModel.address
            }
            8888 -> {
                // hide the "add picture" prompt before showing the photo
                pictureLabel.visibility = View.INVISIBLE
                // The camera writes to the EXTRA_OUTPUT location, so the image is loaded from the
                // URI saved in takePicture rather than from data.
                Glide.with(this).load(Uri.parse(viewModel.photoUri)).into(receiptImage)
            }
            else -> {
            }
        }
    }

    override fun onBackPressed() {
        // Asks for confirmation only when a name is typed; a photo or location alone leaves back
        // navigation unchanged.
        if (nameField.text.isNotEmpty())
            AlertDialog.Builder(this).setTitle("Discard Receipt Code").setMessage("Delete current receipt code?").setPositiveButton("DISCARD") { _, _ -> finish() }.setNegativeButton("CANCEL", null).show()
        else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Obtained before initViews, because populateViews reads viewModel.saved and its fields.
        viewModel = ViewModelProviders.of(this).get(ReceiptFormViewModel::class.java)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_codeadder)
        initViews()

        this.geofencingClient = LocationServices.getGeofencingClient(this)

        // Shared element transitions for the dialog container, curved along an arc
        val dialogContainerView = findViewById<View?>(R.id.adder_container)
        val arcMotion = ArcMotion()
        // With both minimum angles at 50 degrees, the shared element follows a visible curve even
        // for nearly straight moves.
        arcMotion.minimumHorizontalAngle = 50f
        arcMotion.minimumVerticalAngle = 50f
        val dialogColor = ContextCompat.getColor(this, R.color.accent_app)
        val interpolator = AnimationUtils.loadInterpolator(this, android.R.interpolator.fast_out_slow_in)

        val cornerTransform = CornerTransition(dialogColor, resources.getDimensionPixelSize(R.dimen.dialog_corners))
        cornerTransform.pathMotion = arcMotion
        cornerTransform.interpolator = interpolator

        val morphTransform = MorphTransition(dialogColor)
        morphTransform.pathMotion = arcMotion
        morphTransform.interpolator = interpolator
        // If the container is missing, both transitions run with no target views.
        dialogContainerView?.let {
            cornerTransform.addTarget(it)
            morphTransform.addTarget(it)
        }


        // Entering uses the corner transition, and returning uses the morph, both with the same
        // colour, arc and interpolator.
        window!!.sharedElementEnterTransition = cornerTransform
        window!!.sharedElementReturnTransition = morphTransform
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // Only grantResults[0] is checked; an empty array, as when the request is interrupted,
            // does nothing.
            8 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(Intent(this, LocationPickerActivity::class.java), 888)
            }
            88 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePicture()
            }
            else -> {
            }
        }
    }
}
