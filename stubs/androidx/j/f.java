// Stand-in for Room's RoomDatabase (shrunk name androidx.j.f): owns the open helper and the invalidation
// tracker, opens the database (writable) on first use, runs transactions and queries, and refreshes the
// tracker when an outermost write transaction ends.
package androidx.j;

import android.database.Cursor;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.List;
import java.util.concurrent.Executor;

public abstract class f {
    /** The open database; the generated code sets it when the database opens. */
    public volatile androidx.k.a.b a;
    /** Runs queries off the main thread. */
    public Executor b_3;
    public d d;
    /** The builder's callbacks. */
    public List<androidx.j.a.a_2> f_3;
    private androidx.k.a.c openHelper;

    /** Called by the builder once, right after instantiating the generated subclass. */
    void init(a_2 config, List<androidx.j.a.a_2> callbacks) {
        b_3 = ArchTaskExecutor.getIOThreadExecutor();
        f_3 = callbacks;
        d = a();
        openHelper = b(config);
    }

    /** Creates the open helper. */
    public abstract androidx.k.a.c b(a_2 config);

    /** Creates the invalidation tracker. */
    public abstract d a();

    androidx.k.a.b openDatabase() {
        return openHelper.getWritableDatabase();
    }

    /** Begins a transaction. */
    public void d() {
        openDatabase().a();
    }

    /** Ends a transaction; when that was the outermost one, reports the changes it made to the observers. */
    public void e() {
        androidx.k.a.b db = openDatabase();
        db.b();
        if (!db.inTransaction()) {
            d.refresh(db);
        }
    }

    /** Marks the current transaction successful. */
    public void f() {
        openDatabase().c();
    }

    public Cursor a(i query) {
        return openDatabase().query(query.sql, query.bindArgs());
    }
}
