package com.solvonex.mowen.receiptmanager.database;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.j.d;

import java.util.Set;

/**
 * Invalidates receiptLiveData on every change notification for the watched tables, whichever tables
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
        TaskExecutor taskExecutor = ArchTaskExecutor.getInstance();
        Runnable runnable = this.receiptLiveData::invalidate;
        // Runs the invalidation on the main thread, posting it there when called from another thread.
        if (taskExecutor.isMainThread()) {
            runnable.run();
        } else {
            taskExecutor.postToMainThread(runnable);
        }
    }
}
