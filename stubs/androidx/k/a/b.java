// Stand-in for SupportSQLiteDatabase (shrunk name androidx.k.a.b): an open database, handing on to
// android.database.sqlite.SQLiteDatabase.
package androidx.k.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class b {
    private static final String[] NO_STRINGS = new String[0];

    final SQLiteDatabase database;

    b(SQLiteDatabase database) {
        this.database = database;
    }

    /** Begins a (possibly nested) transaction. */
    public void a() {
        database.beginTransaction();
    }

    /** Ends the innermost transaction; it commits only if it and all nested ones were marked successful. */
    public void b() {
        database.endTransaction();
    }

    /** Marks the innermost transaction successful. */
    public void c() {
        database.setTransactionSuccessful();
    }

    public void c(String sql) {
        database.execSQL(sql);
    }

    public f a(String sql) {
        return new f(database.compileStatement(sql));
    }

    /** Whether the calling thread is inside a transaction. */
    public boolean inTransaction() {
        return database.inTransaction();
    }

    /**
     * Runs a query, binding each argument at its 1-based position by type: null as NULL, a Number
     * as a long, anything else as a string.
     */
    public Cursor query(String sql, final Object[] args) {
        SQLiteDatabase.CursorFactory factory = new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
                for (int index = 1; index <= args.length; index++) {
                    Object arg = args[index - 1];
                    if (arg == null) {
                        query.bindNull(index);
                    } else if (arg instanceof Number) {
                        query.bindLong(index, ((Number) arg).longValue());
                    } else {
                        query.bindString(index, arg.toString());
                    }
                }
                return new SQLiteCursor(driver, editTable, query);
            }
        };
        return database.rawQueryWithFactory(factory, sql, NO_STRINGS, null);
    }
}
