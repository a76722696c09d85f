// Stand-in for SupportSQLiteStatement (shrunk name androidx.k.a.f): a compiled statement, handing on to
// android.database.sqlite.SQLiteStatement.
package androidx.k.a;

import android.database.sqlite.SQLiteStatement;

public final class f {
    private final SQLiteStatement statement;

    f(SQLiteStatement statement) {
        this.statement = statement;
    }

    /** Binds NULL at the 1-based index. */
    public void a(int index) {
        statement.bindNull(index);
    }

    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public void close() {
        statement.close();
    }
}
