/*
 * Home screen that lists receipts in a RecyclerView fed by a ReceiptAdapter over a
 * ReceiptViewModel built from the receipts database. onCreate creates the view model before
 * super.onCreate and, on Android O and later, creates a "geofence" notification channel when the
 * app has no channels. It then wires the list so that tapping a row opens ViewCodeActivity for
 * that receipt's id. The add button opens CodeAdderActivity with request code 8, and a RESULT_OK
 * reply shows a confirmation snackbar. Back presses can require confirmation, depending on the
 * "exit" preference.
 */
package com.solvonex.mowen.receiptmanager.ui

import android.app.ActivityOptions
import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Pair
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration

import com.google.android.material.snackbar.Snackbar
import com.solvonex.mowen.receiptmanager.R
import com.solvonex.mowen.receiptmanager.RecyclerItemClick
import com.solvonex.mowen.receiptmanager.adapter.ReceiptAdapter
import com.solvonex.mowen.receiptmanager.database.ReceiptsDatabase
import com.solvonex.mowen.receiptmanager.extensions.ReceiptDatabaseKt.getReceiptDatabase
import com.solvonex.mowen.receiptmanager.viewmodel.ReceiptViewModel
import com.solvonex.mowen.receiptmanager.viewmodel.ReceiptViewModels

class MainActivity : BaseActivity() {
    /**
     * Function for add button to start CodeAdderActivity
     * @param view Button used as onClickListener
     */
    fun addInstance(view: View) {
        // Every screen started from here gets LOCATION set to true.
        val i = Intent(this, CodeAdderActivity::class.java)
        i.putExtra("LOCATION", true)
        // Pairs the tapped view with the shared-element name "transition" so the new screen can
        // animate from it.
        val options: Bundle = ActivityOptions.makeSceneTransitionAnimation(
            this,
            Pair.create(view, "transition")
        ).toBundle()
        // Request code 8 is the one onActivityResult checks for the success snackbar.
        startActivityForResult(i, 8, options)
    }

    /**
     * Must follow setContentView, since it looks up the toolbar and list in the inflated layout.
     */
    override fun initViews() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.popupTheme = if (isDarkTheme) R.style.DarkPopup else R.style.LightPopup
        setSupportActionBar(toolbar)
        recyclerView = findViewById<RecyclerView>(R.id.mainV)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other codes, such as 88 from a row tap, and cancelled results show nothing.
        if (requestCode == 8 && resultCode == RESULT_OK) {
            Snackbar.make(findViewById<View>(R.id.coordinatorLayout), "Receipt Code Added Successfully", Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onBackPressed() {
        val pref: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(this)
        // When the preference is unset it reads as false, so back behaves normally unless the user
        // enabled confirmation.
        if (pref.getBoolean("exit", false)) {
            AlertDialog.Builder(this).setTitle("Confirm exit").setMessage("Do you want to leave?")
                .setPositiveButton("EXIT", { dialog, which -> finish() }).setNegativeButton("CANCEL", null).show()
        } else {
            super.onBackPressed()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be applied before super.onCreate and inflation for the layout to use it.
        setTheme(R.style.NoActionBar)
        val db: ReceiptsDatabase = getReceiptDatabase(this)
        // The view model is built directly from the factory, and the adapter later reads receipts
        // through it.
        viewModel =
            ReceiptViewModels.Factory(db).create(ReceiptViewModel::class.java)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationManager: NotificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // A channel is created only when none exist, so later launches skip this; if any
            // channel already exists, "geofence" is not created here.
            if (notificationManager.getNotificationChannels().isEmpty()) {
                val name: CharSequence = getString(R.string.channel_location)
                val description = getString(R.string.channel_location_description)
                val importance: Int = NotificationManager.IMPORTANCE_HIGH //Set the importance level
                val mChannel = NotificationChannel("geofence", name, importance)
                mChannel.setDescription(description)
                mChannel.enableVibration(true)
                mChannel.setShowBadge(false)
                notificationManager.createNotificationChannel(mChannel)
            }
        }
        initViews()
        // The list needs a layout manager before it can show rows; the divider draws a
        // vertical-list separator between them.
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        adapter = ReceiptAdapter(this, viewModel)
        recyclerView.setAdapter(adapter)
        recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        recyclerView.addOnItemTouchListener(
            RecyclerItemClick.TouchListener(
                this,
                recyclerView,
                object : RecyclerItemClick.TouchListener.ClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        val i = Intent(this@MainActivity, ViewCodeActivity::class.java)
                        // The touch position indexes the adapter's receipts, and that receipt's id
                        // is passed as "ID".
                        i.putExtra("ID", adapter.getReceipt(position).id)
                        val options: Bundle = ActivityOptions.makeSceneTransitionAnimation(
                            this@MainActivity,
                            Pair.create(view, "code")
                        ).toBundle()
                        // Uses request code 88 with a "code" shared-element transition from the
                        // tapped row.
                        startActivityForResult(i, 88, options)
                    }
                })
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val i: Intent
        when (item.itemId) {
            // Both menu entries start their screens without waiting for a result.
            R.id.action_surveyList -> {

                i = Intent(this, SurveyActivity::class.java)
                i.putExtra("LOCATION", true)
                startActivity(i)
                return true
            }
            R.id.action_settings -> {
                i = Intent(this, SettingsActivity::class.java)
                i.putExtra("LOCATION", true)
                startActivity(i)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * All three are set in onCreate; viewModel is set even before super.onCreate runs.
     */
    private lateinit var viewModel: ReceiptViewModel
    private lateinit var adapter: ReceiptAdapter
    private lateinit var recyclerView: RecyclerView
}
