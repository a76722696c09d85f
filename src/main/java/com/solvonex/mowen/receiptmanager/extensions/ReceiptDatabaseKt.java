/*
 * Keeps one ReceiptsDatabase for the process in ReceiptManager's static field, built with the name
 * Main_Data.
 */
package com.solvonex.mowen.receiptmanager.extensions;

import a.d.b.c;

import android.content.Context;

import androidx.j.e;

import com.solvonex.mowen.receiptmanager.ReceiptManager;
import com.solvonex.mowen.receiptmanager.database.ReceiptsDatabase;

public final class ReceiptDatabaseKt {
    // Builds the shared database on first use and returns it
    public static final synchronized ReceiptsDatabase getReceiptDatabase(Context context) {
        c.b(context, "receiver$0");
        if (ReceiptManager.getDatabase() == null) {
            ReceiptManager.setDatabase((ReceiptsDatabase) e.a(context, ReceiptsDatabase.class, "Main_Data").a((androidx.j.a.a_2) new androidx.j.a.a_2() {
                @Override
                public final void a(androidx.k.a.b database) {
                    c.b(database, "database");
                }
            }).a());
        }

        ReceiptsDatabase database = ReceiptManager.getDatabase();
        if (database == null) {
            c.a();
        }
        return database;
    }
}
