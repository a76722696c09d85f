/*
 * Posts a reminder notification for the stored receipt whose address matches the intent's
 * "location" extra. On a separate thread it looks up the ReceiptCode through the receipt DAO and
 * decodes that receipt's saved PNG from external storage. It builds two notifications on the
 * "geofence" channel: one holding the picture, which is attached as a wearable page, and a main
 * one that shows the name and address in inbox style. Tapping the main notification opens
 * ViewCodeActivity for that receipt on top of its parent stack. The receipt id is used as both the
 * notification id and the pending-intent request code, so a later reminder for the same receipt
 * replaces the earlier one.
 */
package com.solvonex.mowen.receiptmanager.service;

import a.d.b.c;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;

import androidx.core.app.TaskStackBuilder;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.solvonex.mowen.receiptmanager.R;
import com.solvonex.mowen.receiptmanager.database.ReceiptCode;
import com.solvonex.mowen.receiptmanager.ui.ViewCodeActivity;
import com.solvonex.mowen.receiptmanager.extensions.ReceiptDatabaseKt;

import java.io.File;

public final class LocationService extends IntentService {

    public LocationService(){
        // The string names the worker thread that IntentService creates.
        super("Location");
    }

    @Override
    protected final void onHandleIntent(final Intent intent) {
        // The intent can be null, for example when the service is restarted; no lookup is done
        // then.
        if(intent == null) return;
        // The lookup and the posting run on this new thread, and onHandleIntent returns without
        // waiting for them.
        new Thread(() -> {
            // The address string is the lookup key, so the extra must hold the same text that was
            // stored as the receipt's address.
            ReceiptCode code = ReceiptDatabaseKt.getReceiptDatabase(LocationService.this).getReceiptDao().getReceiptByAddress(intent.getStringExtra("location"));
            // Secondary notification that carries the saved receipt picture
            Notification picturePage = new NotificationCompat.Builder(LocationService.this, "geofence")
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory().toString() + code.folder, code.name + ".png").getAbsolutePath())))
                    .extend(new NotificationCompat.WearableExtender())
                    .build();
            // ViewCodeActivity.loadCode reads this "ID" extra with getIntExtra to choose which
            // record it loads.
            Intent notificationIntent = new Intent(LocationService.this, ViewCodeActivity.class).putExtra("ID", code.id);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(LocationService.this);
            // Reads the parent declared for ViewCodeActivity, so pressing Back from the opened
            // screen goes to that parent.
            stackBuilder.addParentStack(ViewCodeActivity.class);
            stackBuilder.addNextIntent(notificationIntent);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(LocationService.this);
            Integer id = code.id;
            if (id == null) c.a();
            notificationManager.notify(id.intValue(), new NotificationCompat.Builder(LocationService.this, "geofence")
                    .setContentTitle("Receipt Code Reminder")
                    .setContentText(code.name)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setTicker("Receipt Code Reminder")
                    .setAutoCancel(true)
                    .extend(new NotificationCompat.WearableExtender().addPage(picturePage))
                    .setGroup("group_code")
                    .setGroupSummary(true)
                    .setStyle(new NotificationCompat.InboxStyle().setBigContentTitle("Receipt Code Reminder").addLine(code.name).addLine(code.address))
                    .setContentIntent(stackBuilder.getPendingIntent(id.intValue(), PendingIntent.FLAG_UPDATE_CURRENT))
                    .build());
        }).start();
    }
}
