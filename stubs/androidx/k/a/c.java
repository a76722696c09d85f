// Stand-in for SupportSQLiteOpenHelper and its framework implementation (shrunk name androidx.k.a.c):
// opens the database through android.database.sqlite.SQLiteOpenHelper and passes its events to a c.a
// callback. Java allows no nested class named like its outer class, so the factory (c$c in the shrunk
// build) is c.c_2 here.
package androidx.k.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class c {
    private final SQLiteOpenHelper helper;
    private androidx.k.a.b wrapper;

    c(b configuration) {
        final a callback = configuration.callback;
        helper = new SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(wrap(db));
            }
        };
    }

    /** Opens the database for writing on first use (running the callback) and returns it. */
    public androidx.k.a.b getWritableDatabase() {
        return wrap(helper.getWritableDatabase());
    }

    // One wrapper per SQLiteDatabase, so every caller sees the same object.
    private synchronized androidx.k.a.b wrap(SQLiteDatabase db) {
        if (wrapper == null || wrapper.database != db) {
            wrapper = new androidx.k.a.b(db);
        }
        return wrapper;
    }

    /** Stand-in for SupportSQLiteOpenHelper.Callback: told when the database is created, upgraded or opened. */
    public abstract static class a {
        final int version;

        public a(int version) {
            this.version = version;
        }

        public abstract void onCreate(androidx.k.a.b db);

        public abstract void onUpgrade(androidx.k.a.b db, int oldVersion, int newVersion);

        public abstract void onOpen(androidx.k.a.b db);
    }

    /** Stand-in for SupportSQLiteOpenHelper.Configuration: context, file name and callback. */
    public static final class b {
        final Context context;
        final String name;
        final a callback;

        public b(Context context, String name, a callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }

        /** Stand-in for Configuration.Builder; the caller fills the fields and checks them itself. */
        public static final class a_2 {
            public Context a;
            public String b;
            public c.a c;

            public a_2(Context context) {
                this.a = context;
            }
        }
    }

    /** Stand-in for SupportSQLiteOpenHelper.Factory: creates the open helper for a configuration. */
    public static final class c_2 {
        public androidx.k.a.c a(b configuration) {
            return new androidx.k.a.c(configuration);
        }
    }
}
