/*
 * FileProvider subclass with no added code; everything it does comes from the inherited
 * FileProvider behaviour.
 */
package com.solvonex.mowen.receiptmanager.data;

import androidx.core.content.FileProvider;

public final class PhotoFileProvider extends FileProvider {
}
