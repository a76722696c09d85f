/*
 * Abstract database type whose one accessor supplies the ReceiptDao; ReceiptsDatabase_Impl is the
 * concrete class.
 */
package com.solvonex.mowen.receiptmanager.database;

import androidx.j.f;

public abstract class ReceiptsDatabase extends f {
    public abstract ReceiptDao getReceiptDao();
}
