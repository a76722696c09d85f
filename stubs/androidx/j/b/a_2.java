// Stand-in for Room's TableInfo (shrunk name androidx.j.b.a_2): a table's columns, foreign keys and
// indices, as expected by the generated code or as read from the database with PRAGMAs.
package androidx.j.b;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public final class a_2 {
    private static final Object[] NO_ARGS = new Object[0];

    final String name;
    final Map<String, a_3> columns;
    final Set<b> foreignKeys;
    final Set<d> indices;

    public a_2(String name, Map<String, a_3> columns, Set<b> foreignKeys, Set<d> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    /** The table's columns by name (PRAGMA table_info). */
    public static Map<String, a_3> b(androidx.k.a.b db, String table) {
        Map<String, a_3> columns = new HashMap<>();
        Cursor cursor = db.query("PRAGMA table_info(`" + table + "`)", NO_ARGS);
        try {
            while (cursor.moveToNext()) {
                String column = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                columns.put(column, new a_3(column, cursor.getString(cursor.getColumnIndexOrThrow("type")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("notnull")) != 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("pk"))));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    /** The table's foreign keys (PRAGMA foreign_key_list; one row per column, grouped by id). */
    public static Set<b> a(androidx.k.a.b db, String table) {
        Map<Integer, b> keys = new HashMap<>();
        Cursor cursor = db.query("PRAGMA foreign_key_list(`" + table + "`)", NO_ARGS);
        try {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                b key = keys.get(id);
                if (key == null) {
                    key = new b(cursor.getString(cursor.getColumnIndexOrThrow("table")),
                            cursor.getString(cursor.getColumnIndexOrThrow("on_delete")),
                            cursor.getString(cursor.getColumnIndexOrThrow("on_update")),
                            new ArrayList<String>(), new ArrayList<String>());
                    keys.put(id, key);
                }
                // Columns are appended in cursor row order here; Room's TableInfo sorts a key's
                // rows by their seq value first, so a composite key whose rows arrive out of order
                // lists its columns in a different order in this stub.
                key.columnNames.add(cursor.getString(cursor.getColumnIndexOrThrow("from")));
                key.referenceColumnNames.add(cursor.getString(cursor.getColumnIndexOrThrow("to")));
            }
        } finally {
            cursor.close();
        }
        return new HashSet<>(keys.values());
    }

    /** The table's indices, without those SQLite creates for UNIQUE and PRIMARY KEY constraints (PRAGMA index_list, index_info). */
    public static Set<d> c(androidx.k.a.b db, String table) {
        Set<d> indices = new HashSet<>();
        Cursor cursor = db.query("PRAGMA index_list(`" + table + "`)", NO_ARGS);
        try {
            while (cursor.moveToNext()) {
                String index = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                if (!index.startsWith("sqlite_autoindex_")) {
                    indices.add(new d(index, cursor.getInt(cursor.getColumnIndexOrThrow("unique")) != 0, indexColumns(db, index)));
                }
            }
        } finally {
            cursor.close();
        }
        return indices;
    }

    private static List<String> indexColumns(androidx.k.a.b db, String index) {
        TreeMap<Integer, String> columns = new TreeMap<>();
        Cursor cursor = db.query("PRAGMA index_info(`" + index + "`)", NO_ARGS);
        try {
            while (cursor.moveToNext()) {
                columns.put(cursor.getInt(cursor.getColumnIndexOrThrow("seqno")), cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        } finally {
            cursor.close();
        }
        return new ArrayList<>(columns.values());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof a_2)) {
            return false;
        }
        a_2 other = (a_2) o;
        return name.equals(other.name) && columns.equals(other.columns) && foreignKeys.equals(other.foreignKeys)
                && indices.equals(other.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys, indices);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + "}";
    }

    /** Stand-in for TableInfo.Column; types compare without regard to case. */
    public static final class a_3 {
        final String name;
        final String type;
        final boolean notNull;
        /** 1-based position in the primary key, 0 when not part of it. */
        final int primaryKeyPosition;

        public a_3(String name, String type, boolean notNull, int primaryKeyPosition) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof a_3)) {
                return false;
            }
            a_3 other = (a_3) o;
            // Types count as equal here when they match without regard to case; Room's TableInfo
            // compares the affinity derived from the type instead, so INT and INTEGER are equal
            // there but not in this stub.
            return name.equals(other.name) && type.equalsIgnoreCase(other.type) && notNull == other.notNull
                    && primaryKeyPosition == other.primaryKeyPosition;
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, type.toUpperCase(Locale.US), notNull, primaryKeyPosition);
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', notNull=" + notNull + ", primaryKeyPosition=" + primaryKeyPosition + "}";
        }
    }

    /** Stand-in for TableInfo.ForeignKey. */
    public static final class b {
        final String referenceTable;
        final String onDelete;
        final String onUpdate;
        final List<String> columnNames;
        final List<String> referenceColumnNames;

        public b(String referenceTable, String onDelete, String onUpdate, List<String> columnNames, List<String> referenceColumnNames) {
            this.referenceTable = referenceTable;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
            this.columnNames = columnNames;
            this.referenceColumnNames = referenceColumnNames;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof b)) {
                return false;
            }
            b other = (b) o;
            return referenceTable.equals(other.referenceTable) && onDelete.equals(other.onDelete) && onUpdate.equals(other.onUpdate)
                    && columnNames.equals(other.columnNames) && referenceColumnNames.equals(other.referenceColumnNames);
        }

        @Override
        public int hashCode() {
            return Objects.hash(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }
    }

    /** Stand-in for TableInfo.Index. */
    public static final class d {
        final String name;
        final boolean unique;
        final List<String> columns;

        public d(String name, boolean unique, List<String> columns) {
            this.name = name;
            this.unique = unique;
            this.columns = columns;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof d)) {
                return false;
            }
            d other = (d) o;
            return name.equals(other.name) && unique == other.unique && columns.equals(other.columns);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, unique, columns);
        }
    }
}
