package com.solvonex.mowen.receiptmanager.ui;

import a.d.b.c;

import android.os.Environment;

import com.solvonex.mowen.receiptmanager.database.ReceiptCode;
import com.solvonex.mowen.receiptmanager.extensions.ReceiptDatabaseKt;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Renames a receipt by moving its picture file to the new name, storing a new ReceiptCode with the
 * same id, folder and address, and then showing the name on screen.
 */
final class RenameTask extends Lambda<Unit> implements Function0<Unit> {
    final RenameDialogListener listener;

    @Override
    public final Unit invoke() {
        String newName = this.listener.text.getText().toString();
        // Rename the stored picture so it matches the new name
        File oldFile = new File(Environment.getExternalStorageDirectory().toString() + ViewCodeActivity.getCode(this.listener.activity).folder, c.a(ViewCodeActivity.getCode(this.listener.activity).name, (Object) ".png"));
        File newFile = new File(Environment.getExternalStorageDirectory().toString() + ViewCodeActivity.getCode(this.listener.activity).folder, newName + ".png");
        // The folder is joined straight onto the storage path with no separator added. When a
        // stored picture can't be moved, the code keeps its old name.
        if (!oldFile.renameTo(newFile) && oldFile.exists()) {
            return Unit.INSTANCE;
        }
        // Keeping the same id means updateReceipt receives the existing receipt's id.
        ReceiptCode code = new ReceiptCode(ViewCodeActivity.getCode(this.listener.activity).id, newName, ViewCodeActivity.getCode(this.listener.activity).folder, ViewCodeActivity.getCode(this.listener.activity).address);
        ViewCodeActivity.setCode(this.listener.activity, code);
        ReceiptDatabaseKt.getReceiptDatabase(this.listener.activity).getReceiptDao().updateReceipt(ViewCodeActivity.getCode(this.listener.activity));
        // The name view may only be changed on the UI thread.
        this.listener.activity.runOnUiThread((Runnable) (new RenameUiUpdate(this, newName)));
        return Unit.INSTANCE;
    }

    RenameTask(RenameDialogListener listener) {
        super(0);
        this.listener = listener;
    }
}
