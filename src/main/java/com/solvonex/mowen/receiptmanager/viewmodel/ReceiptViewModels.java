package com.solvonex.mowen.receiptmanager.viewmodel;

import androidx.lifecycle.u;
import androidx.lifecycle.v;

import com.solvonex.mowen.receiptmanager.database.ReceiptsDatabase;

public final class ReceiptViewModels {
    public static final class Factory implements v.b {
        private final ReceiptsDatabase database;

        @Override
        public final <T extends u> T a(Class<T> modelClass) {
            T t;
            a.d.b.c.b(modelClass, "modelClass");
            t = (T) new ReceiptViewModel(this.database);
            return t;
        }

        public Factory(ReceiptsDatabase receiptsDatabase) {
            super();
            a.d.b.c.b(receiptsDatabase, "database");
            this.database = receiptsDatabase;
        }
    }
}
