/*
 * A ViewModel that only holds the ReceiptsDatabase it is built with. Because its constructor takes
 * that argument, ReceiptViewModels.Factory creates it.
 */
package com.solvonex.mowen.receiptmanager.viewmodel;

import androidx.lifecycle.ViewModel;

import com.solvonex.mowen.receiptmanager.database.ReceiptsDatabase;

public final class ReceiptViewModel extends ViewModel {
    public final ReceiptsDatabase database;

    public ReceiptViewModel(ReceiptsDatabase receiptsDatabase) {
        super();
        a.d.b.c.b(receiptsDatabase, "database");
        this.database = receiptsDatabase;
    }
}
