package com.solvonex.mowen.receiptmanager.ui;

import a.b.a_2$a;
import a.d.b.c;
import a.f_2;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Handles DONE in the rename dialog by starting a RenameTask that reads the typed name from text.
 */
final class RenameDialogListener implements DialogInterface.OnClickListener {
    final ViewCodeActivity activity;
    final EditText text;

    public final void onClick(DialogInterface dialog, int which) {
        // The task keeps this listener so it can reach both the activity and the EditText.
        a.d.a.a_2<f_2> block = (a.d.a.a_2) new RenameTask(this);
        c.b(block, "block");
        // Run the rename off the UI thread
        new a_2$a(block).start();
    }

    RenameDialogListener(ViewCodeActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }
}
