/*
 * Backs the list returned by getAllReceipts: compute loads every row of the given query into
 * ReceiptCode objects on the executor. On its first load it registers an InvalidationObserver for
 * DATA with the database's table tracker. When DATA changes, that observer calls invalidate, and
 * the next compute reloads the list. The same query object is reused on every load and released
 * only in finalize.
 */
package com.solvonex.mowen.receiptmanager.database;

import android.database.Cursor;

import androidx.j.d;
import androidx.j.i;
import androidx.lifecycle.ComputableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

final class ReceiptLiveData extends ComputableLiveData<List<ReceiptCode>> {
    final ReceiptDao_Impl dao;
    final i query;
    private d.b observer;

    ReceiptLiveData(ReceiptDao_Impl receiptDao, Executor executor, i query) {
        super(executor);
        this.dao = receiptDao;
        this.query = query;
    }

    /**
     * The query is released here rather than after each load because every recompute reuses it.
     */
    @Override
    protected final void finalize() {
        this.query.a();
    }

    private List<ReceiptCode> loadReceipts() {
        // On the first load, registers an observer that invalidates this data when the DATA table changes.
        if (this.observer == null) {
            this.observer = new InvalidationObserver(this, "DATA", new String[0]);
            d tracker = this.dao.database.d;
            d.b currentObserver = this.observer;
            d.b weakObserver = new d.d_2(tracker, currentObserver);
            String[] tableNames = weakObserver.a;
            int[] tableIds = new int[(tableNames.length)];
            int length = tableNames.length;
            long[] versions = new long[(tableNames.length)];
            for (int i = 0; i < length; i++) {
                // Names are lowercased with Locale.US before lookup, so "DATA" is looked up as
                // "data". A name with no table ID throws IllegalArgumentException.
                Integer tableId = tracker.a.get(tableNames[i].toLowerCase(Locale.US));
                if (tableId == null) {
                    StringBuilder stringBuilder = new StringBuilder("There is no table with name ");
                    stringBuilder.append(tableNames[i]);
                    throw new IllegalArgumentException(stringBuilder.toString());
                }
                tableIds[i] = tableId.intValue();
                // Each table in the list starts with the tracker's current d value as its version.
                versions[i] = tracker.d;
            }
            d.c wrapper = new d.c(weakObserver, tableIds, tableNames, versions);
            synchronized (tracker.j) {
                wrapper = tracker.j.a(weakObserver, wrapper);
            }
            if (wrapper == null && tracker.i.a(tableIds)) {
                tracker.a();
            }
        }
        Cursor cursor = this.dao.database.a(this.query);
        try {
            int idIndex = cursor.getColumnIndexOrThrow("_id");
            int codesIndex = cursor.getColumnIndexOrThrow("Codes");
            int pathIndex = cursor.getColumnIndexOrThrow("Path");
            int addressIndex = cursor.getColumnIndexOrThrow("Address");
            // Sized to the row count, so an empty table yields an empty list, not null.
            List<ReceiptCode> receipts = new ArrayList<>(cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext visits every row in query
            // order.
            while (cursor.moveToNext()) {
                receipts.add(new ReceiptCode(cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex)), cursor.getString(codesIndex), cursor.getString(pathIndex), cursor.getString(addressIndex)));
            }
            return receipts;
        } finally {
            // Only the cursor is closed here; the query stays open for the next compute.
            cursor.close();
        }
    }

    @Override
    protected final List<ReceiptCode> compute() {
        return loadReceipts();
    }
}
