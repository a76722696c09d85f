/*
 * Abstract access contract for stored ReceiptCode rows, implemented by ReceiptDao_Impl.
 * getAllReceipts returns LiveData, so observers such as ReceiptAdapter receive each list it emits.
 */
package com.solvonex.mowen.receiptmanager.database;

import androidx.lifecycle.LiveData;

import java.util.List;

public abstract class ReceiptDao {
    public abstract ReceiptCode getReceiptByAddress(String address);

    public abstract void insertReceipt(ReceiptCode receiptCode);

    public abstract LiveData<List<ReceiptCode>> getAllReceipts();

    public abstract ReceiptCode getReceipt(int i);

    public abstract void deleteReceipt(ReceiptCode receiptCode);

    public abstract void updateReceipt(ReceiptCode receiptCode);
}
