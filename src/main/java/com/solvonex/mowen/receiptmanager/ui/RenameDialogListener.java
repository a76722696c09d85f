/*
 * Handles the DONE button of the rename dialog. It wraps itself in a RenameTask and starts that
 * task with Kotlin's thread() helper (start, non-daemon, default class loader, name and priority).
 * The task later reads the entered text and the owning activity from this listener's fields.
 */
package com.solvonex.mowen.receiptmanager.ui;

import a.d.b.c;

import android.content.DialogInterface;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;

final class RenameDialogListener implements DialogInterface.OnClickListener {
    final ViewCodeActivity activity;
    final EditText text;

    public final void onClick(DialogInterface dialog, int which) {
        Function0<Unit> block = new RenameTask(this);
        c.b(block, "block");
        // Run the rename off the UI thread
        ThreadsKt.thread(true, false, null, null, -1, block);
    }

    RenameDialogListener(ViewCodeActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }
}
