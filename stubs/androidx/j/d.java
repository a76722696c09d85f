// Stand-in for Room's InvalidationTracker (shrunk name androidx.j.d): temp triggers on each observed table
// log its changes to room_table_modification_log; after a write transaction the tracker reads the new log
// rows and tells the observers of the changed tables.
package androidx.j;

import android.database.Cursor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class d {
    private static final String[] TRIGGERS = {"INSERT", "UPDATE", "DELETE"};

    /** Table name, lower-cased with Locale.US, to table id (its index in the constructor's names). */
    public final Map<String, Integer> a = new HashMap<>();
    /** The highest log version read so far. */
    public volatile long d;
    /** Set by the generated code once the log table and h exist. */
    public volatile boolean g;
    /** Deletes all but each table's latest row from the log. */
    public androidx.k.a.f h;
    public final ObservedTableCounter i;
    /** Observer to wrapper; guarded by its own lock. */
    public final ObserverMap j = new ObserverMap();
    private final f database;
    private final String[] tableNames;

    public d(f database, String... tableNames) {
        this.database = database;
        this.tableNames = tableNames.clone();
        this.i = new ObservedTableCounter(tableNames.length);
        for (int id = 0; id < tableNames.length; id++) {
            a.put(tableNames[id].toLowerCase(Locale.US), id);
        }
    }

    /** Syncs the triggers on the open database. Before it opens there is nothing to do: opening syncs them. */
    public synchronized void a() {
        if (g) {
            a(database.a);
        }
    }

    /** Creates the triggers of every observed table on db, and drops those of the others. */
    public synchronized void a(androidx.k.a.b db) {
        db.a();
        try {
            for (int id = 0; id < tableNames.length; id++) {
                boolean observed = i.isObserved(id);
                for (String trigger : TRIGGERS) {
                    String name = "`room_table_modification_trigger_" + tableNames[id] + "_" + trigger + "`";
                    db.c(observed
                            ? "CREATE TEMP TRIGGER IF NOT EXISTS " + name + " AFTER " + trigger + " ON `" + tableNames[id]
                                    + "` BEGIN INSERT INTO room_table_modification_log VALUES(null, " + id + "); END"
                            : "DROP TRIGGER IF EXISTS " + name);
                }
            }
            db.c();
        } finally {
            db.b();
        }
    }

    /** Reads the log rows newer than d and tells the observers of the tables they name; db is not in a transaction. */
    void refresh(androidx.k.a.b db) {
        Set<Integer> changedIds = new HashSet<>();
        synchronized (this) {
            if (!g) {
                return;
            }
            Cursor cursor = db.query("SELECT * FROM room_table_modification_log WHERE version > ? ORDER BY version ASC",
                    new Object[] {d});
            try {
                while (cursor.moveToNext()) {
                    d = cursor.getLong(0);
                    changedIds.add(cursor.getInt(1));
                }
            } finally {
                cursor.close();
            }
            if (changedIds.isEmpty()) {
                return;
            }
            h.executeUpdateDelete();
        }
        List<c> wrappers;
        synchronized (j) {
            wrappers = j.values();
        }
        for (c wrapper : wrappers) {
            wrapper.notifyChanged(changedIds);
        }
    }

    void removeObserver(b observer) {
        c wrapper;
        synchronized (j) {
            wrapper = j.remove(observer);
        }
        if (wrapper != null && i.remove(wrapper.tableIds)) {
            a();
        }
    }

    /** Stand-in for InvalidationTracker.Observer: told the names of its tables that changed. */
    public abstract static class b {
        public final String[] a;

        public b(String table, String... others) {
            a = new String[others.length + 1];
            a[0] = table;
            System.arraycopy(others, 0, a, 1, others.length);
        }

        b(String[] tables) {
            a = tables.clone();
        }

        public abstract void a(Set<String> tables);
    }

    /** Stand-in for InvalidationTracker.ObserverWrapper: an observer with the ids of its tables. */
    public static final class c {
        final b observer;
        final int[] tableIds;
        private final String[] tableNames;

        /** versions (the tracker's d at registration) is not needed: each refresh reads only newer rows. */
        public c(b observer, int[] tableIds, String[] tableNames, long[] versions) {
            this.observer = observer;
            this.tableIds = tableIds;
            this.tableNames = tableNames;
        }

        void notifyChanged(Set<Integer> changedIds) {
            Set<String> changed = new HashSet<>();
            for (int k = 0; k < tableIds.length; k++) {
                if (changedIds.contains(tableIds[k])) {
                    changed.add(tableNames[k]);
                }
            }
            if (!changed.isEmpty()) {
                observer.a(changed);
            }
        }
    }

    /** Stand-in for InvalidationTracker.WeakObserver: forwards to its delegate while that is alive, then removes itself. */
    public static final class d_2 extends b {
        private final d tracker;
        private final WeakReference<b> delegate;

        public d_2(d tracker, b delegate) {
            super(delegate.a);
            this.tracker = tracker;
            this.delegate = new WeakReference<>(delegate);
        }

        @Override
        public void a(Set<String> tables) {
            b observer = delegate.get();
            if (observer == null) {
                tracker.removeObserver(this);
            } else {
                observer.a(tables);
            }
        }
    }

    /** The number of observers of each table (Room's ObservedTableTracker). */
    public static final class ObservedTableCounter {
        private final int[] counts;

        ObservedTableCounter(int tableCount) {
            counts = new int[tableCount];
        }

        /** Counts a new observer of the tables; true when one of them had none, so the triggers need syncing. */
        public synchronized boolean a(int[] tableIds) {
            boolean newlyObserved = false;
            for (int id : tableIds) {
                if (counts[id]++ == 0) {
                    newlyObserved = true;
                }
            }
            return newlyObserved;
        }

        /** Uncounts an observer of the tables; true when one of them has none left. */
        synchronized boolean remove(int[] tableIds) {
            boolean unobserved = false;
            for (int id : tableIds) {
                if (--counts[id] == 0) {
                    unobserved = true;
                }
            }
            return unobserved;
        }

        synchronized boolean isObserved(int id) {
            return counts[id] > 0;
        }
    }

    /** The observers and their wrappers, in registration order; callers hold its lock. */
    public static final class ObserverMap {
        private final Map<b, c> map = new LinkedHashMap<>();

        /** Adds the wrapper unless the observer has one already; returns that one, or null. */
        public c a(b observer, c wrapper) {
            c existing = map.get(observer);
            if (existing == null) {
                map.put(observer, wrapper);
            }
            return existing;
        }

        c remove(b observer) {
            return map.remove(observer);
        }

        List<c> values() {
            return new ArrayList<>(map.values());
        }
    }
}
