/*
 * Builds a PNG path under external storage; for example, folder "Receipts" and file "r1" give
 * root/Receipts/r1.png.
 */
package com.solvonex.mowen.receiptmanager.extensions;

import a.d.b.c;

import android.os.Environment;

public final class StoragePathKt {
    public static final String buildPhotoPath(String folder, String file) {
        c.b(folder, "folder");
        c.b(file, "file");
        return Environment.getExternalStorageDirectory().toString() + "/" + folder + "/" + file + ".png";
    }
}
