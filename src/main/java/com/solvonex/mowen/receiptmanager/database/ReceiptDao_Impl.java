/*
 * Reads and writes ReceiptCode rows in the DATA table, whose columns are _id, Codes, Path and
 * Address. Three statement adapters, built once in the constructor, copy a receipt's fields into
 * the ? placeholders of the insert, delete and update SQL. The single-row reads turn the first
 * cursor row into a ReceiptCode. getAllReceipts returns a ReceiptLiveData, which reruns its query
 * whenever DATA changes. Each write brackets its adapter call the same way: database.d() before
 * it, database.f() only after it succeeds, and database.e() always in finally.
 */
package com.solvonex.mowen.receiptmanager.database;

import android.database.Cursor;

import androidx.j.b_2;
import androidx.j.f;
import androidx.j.i;
import androidx.lifecycle.LiveData;

import java.util.List;

public final class ReceiptDao_Impl extends ReceiptDao {
    /**
     * Package-private because ReceiptLiveData reads it to run its query and to reach the table
     * tracker.
     */
    final f database;

    /**
     * INSERT OR IGNORE makes SQLite skip, without an error, a row that would break a constraint,
     * such as a duplicate _id.
     */
    private final androidx.j.c insertAdapter;

    private final b_2 deleteAdapter;

    private final b_2 updateAdapter;

    public ReceiptDao_Impl(f database) {
        this.database = database;
        insertAdapter = new androidx.j.c(database) {
            @Override
            public final String a() {
                return "INSERT OR IGNORE INTO `DATA`(`_id`,`Codes`,`Path`,`Address`) VALUES (?,?,?,?)";
            }

            @Override
            public final void a(androidx.k.a.f stmt, Object obj) {
                // Placeholder positions follow the column list: 1 is id into _id, 2 is name into
                // Codes, 3 is folder into Path and 4 is address into Address. Each null field goes
                // to the one-argument call instead.
                ReceiptCode value = (ReceiptCode) obj;
                if (value.id == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.id.intValue());
                }
                if (value.name == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.name);
                }
                if (value.folder == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.folder);
                }
                if (value.address == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.address);
                }
            }
        };

        deleteAdapter = new b_2(database) {
            @Override
            public final String a() {
                // Only id is bound, so the receipt's other fields play no part in choosing the row
                // to delete.
                return "DELETE FROM `DATA` WHERE `_id` = ?";
            }

            @Override
            public final void a(androidx.k.a.f stmt, Object obj) {
                ReceiptCode value = (ReceiptCode) obj;
                if (value.id == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.id.intValue());
                }
            }
        };

        updateAdapter = new b_2(database) {
            @Override
            public final String a() {
                // UPDATE OR ABORT makes a constraint conflict stop the statement instead of
                // replacing or skipping rows.
                return "UPDATE OR ABORT `DATA` SET `_id` = ?,`Codes` = ?,`Path` = ?,`Address` = ? WHERE `_id` = ?";
            }

            @Override
            public final void a(androidx.k.a.f stmt, Object obj) {
                ReceiptCode value = (ReceiptCode) obj;
                if (value.id == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.id.intValue());
                }
                if (value.name == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.name);
                }
                if (value.folder == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.folder);
                }
                if (value.address == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.address);
                }
                // id is bound a second time, at position 5 for the WHERE clause. The row is
                // therefore found by the receipt's own id, and position 1 writes that same id
                // back.
                if (value.id == null) {
                    stmt.a(5);
                } else {
                    stmt.a(5, value.id.intValue());
                }
            }
        };
    }

    @Override
    public final LiveData<List<ReceiptCode>> getAllReceipts() {
        i query = i.a("SELECT * FROM DATA ORDER BY _id ASC", 0);
        // database.b_3 is the executor that ReceiptLiveData computes on, so the query runs there
        // when the LiveData needs a value rather than in this call.
        return new ReceiptLiveData(this, database.b_3, query).getLiveData();
    }

    @Override
    public final ReceiptCode getReceipt(int id) {
        ReceiptCode receiptCode;
        i query = i.a("SELECT * FROM DATA WHERE _id = ?", 1);
        query.a(1, id);
        Cursor cursor = database.a(query);
        try {
            // Column indexes are looked up before moving the cursor, so a missing column throws
            // IllegalArgumentException even when no row matches.
            int idIndex = cursor.getColumnIndexOrThrow("_id");
            int codesIndex = cursor.getColumnIndexOrThrow("Codes");
            int pathIndex = cursor.getColumnIndexOrThrow("Path");
            int addressIndex = cursor.getColumnIndexOrThrow("Address");
            // Only the first row is read. With no match the method returns null rather than
            // throwing.
            if (cursor.moveToFirst()) {
                // The isNull check keeps a NULL _id as null instead of turning it into a number;
                // getString already gives null for NULL text.
                Integer receiptId = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                String codes = cursor.getString(codesIndex);
                String path = cursor.getString(pathIndex);
                String address = cursor.getString(addressIndex);
                receiptCode = new ReceiptCode(receiptId, codes, path, address);
            } else {
                receiptCode = null;
            }
            return receiptCode;
        } finally {
            // Runs on success, on a null result and on an exception alike, so the cursor is closed
            // on every path.
            cursor.close();
            query.a();
        }
    }

    @Override
    public final ReceiptCode getReceiptByAddress(String address) {
        // Matches on the Address column, not Codes. A null address compares against NULL, never
        // matches, and so returns null.
        i query = i.a("SELECT * FROM DATA WHERE address = ?", 1);
        if (address == null) {
            // Marks the first argument as bound to null.
            query.e[1] = 1;
        } else {
            query.a(1, address);
        }
        Cursor cursor = database.a(query);
        try {
            int idIndex = cursor.getColumnIndexOrThrow("_id");
            int codesIndex = cursor.getColumnIndexOrThrow("Codes");
            int pathIndex = cursor.getColumnIndexOrThrow("Path");
            int addressIndex = cursor.getColumnIndexOrThrow("Address");
            // Uses the same column-to-field mapping as getReceipt, giving null when no row has
            // this address.
            ReceiptCode receiptCode = cursor.moveToFirst() ? new ReceiptCode(cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex)), cursor.getString(codesIndex), cursor.getString(pathIndex), cursor.getString(addressIndex)) : null;
            return receiptCode;
        } finally {
            cursor.close();
            query.a();
        }
    }

    @Override
    public final void insertReceipt(ReceiptCode receiptCode) {
        database.d();
        try {
            insertAdapter.a(receiptCode);
            database.f();
        } finally {
            database.e();
        }
    }

    @Override
    public final void updateReceipt(ReceiptCode receiptCode) {
        database.d();
        try {
            updateAdapter.a(receiptCode);
            database.f();
        } finally {
            database.e();
        }
    }

    @Override
    public final void deleteReceipt(ReceiptCode receiptCode) {
        database.d();
        try {
            deleteAdapter.a(receiptCode);
            database.f();
        } finally {
            database.e();
        }
    }
}
