/*
 * Application subclass that holds one ReceiptsDatabase for the whole process in a static field,
 * read and written only through the two static accessors.
 */
package com.solvonex.mowen.receiptmanager;

import android.app.Application;

import com.solvonex.mowen.receiptmanager.database.ReceiptsDatabase;

public final class ReceiptManager extends Application {
    public static final Companion companion = new Companion((byte) 0);
    /**
     * Null until setDatabase runs; getReceiptDatabase in ReceiptDatabaseKt fills it on its first
     * call.
     */
    private static ReceiptsDatabase database;

    public static final ReceiptsDatabase getDatabase() {
        return ReceiptManager.database;
    }

    public static final void setDatabase(ReceiptsDatabase receiptsDatabase) {
        ReceiptManager.database = receiptsDatabase;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
