/*
 * Concrete receipts database. It builds an open helper whose overrides supply the SQL that creates
 * the DATA and master tables, the statement that drops DATA, the steps run with a new connection,
 * and a schema check on DATA. The new-connection step stores the connection and calls
 * initInvalidationTracker. That method creates a temporary modification-log table under a lock and
 * then marks the tracker ready. getReceiptDao builds one ReceiptDao_Impl lazily and returns it on
 * every later call.
 */
package com.solvonex.mowen.receiptmanager.database;

import android.content.Context;
import android.util.Log;

import androidx.j.d;
import androidx.j.h;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ReceiptsDatabase_Impl extends ReceiptsDatabase {
    private volatile ReceiptDao receiptDaoInstance;

    // Sets up the temporary table and statement used to track table changes
    static void initInvalidationTracker(ReceiptsDatabase_Impl impl, androidx.k.a.b db) {
        d tracker = impl.d;
        // Locking the tracker makes the flag check, the setup and the flag update a single step,
        // so two concurrent calls cannot both create the log table.
        synchronized (tracker) {
            // A second call for the same tracker finds the flag already set, logs an error and
            // returns before issuing any statements.
            if (tracker.g) {
                Log.e("ROOM", "Invalidation tracker is initialized twice :/.");
                return;
            }
            db.a();
            try {
                db.c("PRAGMA temp_store = MEMORY;");
                db.c("PRAGMA recursive_triggers='ON';");
                // AUTOINCREMENT gives each logged change a rising version; table_id records which
                // tracked table the change belongs to.
                db.c("CREATE TEMP TABLE room_table_modification_log(version INTEGER PRIMARY KEY AUTOINCREMENT, table_id INTEGER)");
                db.c();
            } finally {
                db.b();
            }
            tracker.a(db);
            // The prepared cleanup keeps only the newest version row for each table_id. For
            // example, rows (version 1, table 0), (2, 0) and (3, 1) reduce to (2, 0) and (3, 1).
            tracker.h = db.a("DELETE FROM room_table_modification_log WHERE version NOT IN( SELECT MAX(version) FROM room_table_modification_log GROUP BY table_id)");
            // The flag is set only after every step above has run, so an exception thrown earlier
            // leaves it unset.
            tracker.g = true;
        }
    }

    @Override
    public final androidx.k.a.c b(androidx.j.a_2 config) {
        h openHelper = new h(config,
                new h.a_2() {
                    @Override
                    public final void b(androidx.k.a.b db) {
                        // This column list must stay in step with the expected columns in the
                        // schema check below, or that check throws for a table created by this
                        // statement.
                        db.c("CREATE TABLE IF NOT EXISTS `DATA` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `Codes` TEXT, `Path` TEXT, `Address` TEXT)");
                        db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // The hash written here is the same string passed as the first hash
                        // argument to the helper below.
                        db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"22e9babe6e234442c1a798853f76c7cf\")");
                    }

                    @Override
                    public final void a(androidx.k.a.b db) {
                        // Only DATA is dropped; room_master_table is left in place.
                        db.c("DROP TABLE IF EXISTS `DATA`");
                    }

                    @Override
                    public final void c(androidx.k.a.b db) {
                        ReceiptsDatabase_Impl.this.a = db;
                        // Runs with each new connection; a repeat setup for the same tracker is
                        // caught by the flag check in initInvalidationTracker.
                        ReceiptsDatabase_Impl.initInvalidationTracker(ReceiptsDatabase_Impl.this, db);
                        if (ReceiptsDatabase_Impl.this.f_3 != null) {
                            int size = ReceiptsDatabase_Impl.this.f_3.size();
                            for (int i = 0; i < size; i++) {
                                ReceiptsDatabase_Impl.this.f_3.get(i);
                            }
                        }
                    }

                    @Override
                    public final void a() {
                        if (ReceiptsDatabase_Impl.this.f_3 != null) {
                            int size = ReceiptsDatabase_Impl.this.f_3.size();
                            for (int i = 0; i < size; i++) {
                                ReceiptsDatabase_Impl.this.f_3.get(i);
                            }
                        }
                    }

                    @Override
                    public final void d(androidx.k.a.b db) {
                        // The expected description mirrors the CREATE TABLE for DATA: four columns
                        // with their SQLite types, and empty sets of foreign keys and indices.
                        HashMap<String, androidx.j.b.a_2.a_3> expectedColumns = new HashMap<>(4);
                        expectedColumns.put("_id", new androidx.j.b.a_2.a_3("_id", "INTEGER", false, 1));
                        expectedColumns.put("Codes", new androidx.j.b.a_2.a_3("Codes", "TEXT", false, 0));
                        expectedColumns.put("Path", new androidx.j.b.a_2.a_3("Path", "TEXT", false, 0));
                        expectedColumns.put("Address", new androidx.j.b.a_2.a_3("Address", "TEXT", false, 0));
                        HashSet<androidx.j.b.a_2.b> expectedForeignKeys = new HashSet<>(0);
                        HashSet<androidx.j.b.a_2.d> expectedIndices = new HashSet<>(0);
                        androidx.j.b.a_2 expectedInfo = new androidx.j.b.a_2("DATA", expectedColumns, expectedForeignKeys, expectedIndices);
                        Map<String, androidx.j.b.a_2.a_3> existingColumns = androidx.j.b.a_2.b(db, "DATA");
                        Set<androidx.j.b.a_2.b> existingForeignKeys = androidx.j.b.a_2.a(db, "DATA");
                        Set<androidx.j.b.a_2.d> existingIndices = androidx.j.b.a_2.c(db, "DATA");
                        androidx.j.b.a_2 existingInfo = new androidx.j.b.a_2("DATA", existingColumns, existingForeignKeys, existingIndices);
                        // When the expected and found descriptions are unequal, the exception
                        // message prints both, expected first and found second, rather than
                        // carrying on with the table as it is.
                        if (!expectedInfo.equals(existingInfo)) {
                            throw new IllegalStateException("Migration didn't properly handle DATA(com.solvonex.mowen.receiptmanager.database.ReceiptCode).\n Expected:\n" + expectedInfo + "\n Found:\n" + existingInfo);
                        }
                    }
                },
                "22e9babe6e234442c1a798853f76c7cf", "a51f13fb939b3e21e46f081ccd73d560");

        Context context = config.b;
        androidx.k.a.c.b.a_2 builder = new androidx.k.a.c.b.a_2(context);
        builder.b = config.c;
        builder.c = openHelper;
        // Both checks throw IllegalArgumentException before any configuration object is built.
        if (builder.c == null) {
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        }
        if (builder.a == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        androidx.k.a.c.b configuration = new androidx.k.a.c.b(builder.a, builder.b, builder.c);
        return config.a.a(configuration);
    }

    @Override
    public final d a() {
        // DATA is the only table name passed in here.
        return new d(this, "DATA");
    }

    @Override
    public final ReceiptDao getReceiptDao() {
        // Double-checked locking. The volatile field lets this unlocked read see a fully built
        // instance. The second check inside the lock stops two threads from each creating a
        // ReceiptDao_Impl.
        if (this.receiptDaoInstance != null) {
            return this.receiptDaoInstance;
        }
        synchronized (this) {
            if (this.receiptDaoInstance == null) {
                this.receiptDaoInstance = new ReceiptDao_Impl(this);
            }
            ReceiptDao receiptDao = this.receiptDaoInstance;
            return receiptDao;
        }
    }
}
