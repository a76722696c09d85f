// Stand-in for Room's RoomOpenHelper (shrunk name androidx.j.h): the open-helper callback that creates the
// schema through the generated delegate, recreates it on a version change, and checks the schema's
// identity hash on open.
package androidx.j;

import android.database.Cursor;

public class h extends androidx.k.a.c.a {
    private static final int VERSION = 1;

    private final a_2 delegate;
    private final String identityHash;
    private final String legacyHash;

    /** config is unused: there are no migrations to look up. */
    public h(androidx.j.a_2 config, a_2 delegate, String identityHash, String legacyHash) {
        super(VERSION);
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(androidx.k.a.b db) {
        delegate.b(db);
        delegate.a();
    }

    @Override
    public void onUpgrade(androidx.k.a.b db, int oldVersion, int newVersion) {
        delegate.a(db);
        delegate.b(db);
        delegate.d(db);
    }

    @Override
    public void onOpen(androidx.k.a.b db) {
        String hash = null;
        if (firstString(db, "SELECT name FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'") != null) {
            hash = firstString(db, "SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1");
        }
        if (!identityHash.equals(hash) && !legacyHash.equals(hash)) {
            throw new IllegalStateException("The database schema changed without a new version: expected identity hash "
                    + identityHash + ", found " + hash);
        }
        delegate.c(db);
    }

    // The first column of the first row, or null when there is no row.
    private static String firstString(androidx.k.a.b db, String sql) {
        Cursor cursor = db.query(sql, new Object[0]);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Stand-in for RoomOpenHelper.Delegate, implemented by the generated code. */
    public abstract static class a_2 {
        /** Drops all tables. */
        public abstract void a(androidx.k.a.b db);

        /** Creates all tables. */
        public abstract void b(androidx.k.a.b db);

        /** Called when the database has opened. */
        public abstract void c(androidx.k.a.b db);

        /** Called after the tables were created. */
        public abstract void a();

        /** Checks the schema after a version change. */
        public abstract void d(androidx.k.a.b db);
    }
}
