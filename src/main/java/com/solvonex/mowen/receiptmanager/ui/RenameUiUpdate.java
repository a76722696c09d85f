/*
 * Runs on the UI thread after RenameTask has saved a rename, and puts the new name into
 * ViewCodeActivity's name view, reached through the task's listener.
 */
package com.solvonex.mowen.receiptmanager.ui;

import android.widget.TextView;

final class RenameUiUpdate implements Runnable {
    final String newName;
    final RenameTask task;

    public final void run() {
        TextView nameView = ViewCodeActivity.getNameView(this.task.listener.activity);
        nameView.setText(this.newName);
    }

    RenameUiUpdate(RenameTask task, String newName) {
        this.task = task;
        this.newName = newName;
    }
}
