/*
 * Creates view models for ViewModelProvider through Factory, which keeps one ReceiptsDatabase and
 * passes it to each ReceiptViewModel it makes.
 */
package com.solvonex.mowen.receiptmanager.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.solvonex.mowen.receiptmanager.database.ReceiptsDatabase;

public final class ReceiptViewModels {
    public static final class Factory implements ViewModelProvider.Factory {
        private final ReceiptsDatabase database;

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            a.d.b.c.b(modelClass, "modelClass");
            // Every requested class gets a new ReceiptViewModel, and the cast to T is unchecked.
            return (T) new ReceiptViewModel(this.database);
        }

        public Factory(ReceiptsDatabase receiptsDatabase) {
            super();
            a.d.b.c.b(receiptsDatabase, "database");
            this.database = receiptsDatabase;
        }
    }
}
