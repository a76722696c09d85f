package com.solvonex.mowen.receiptmanager.database;

import androidx.j.d;

import java.util.Set;

/**
 * Sends every change notification for the watched tables to receiptLiveData.f, whichever tables
 * changed.
 */
final class InvalidationObserver extends d.b {
    final ReceiptLiveData receiptLiveData;

    InvalidationObserver(ReceiptLiveData receiptLiveData, String tableName, String... otherTableNames) {
        super(tableName, otherTableNames);
        this.receiptLiveData = receiptLiveData;
    }

    @Override
    public final void a(Set<String> set) {
        androidx.lifecycle.c receiptLiveData = this.receiptLiveData;
        androidx.a.a.a.c taskExecutor = androidx.a.a.a.a_2.a();
        Runnable runnable = receiptLiveData.f;
        // Runs the invalidation on the main thread, posting it there when called from another thread.
        if (taskExecutor.c()) {
            runnable.run();
        } else {
            taskExecutor.b(runnable);
        }
    }
}
