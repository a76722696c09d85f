// Stand-in for Room's RoomSQLiteQuery (shrunk name androidx.j.i): a query's SQL and its arguments by
// 1-based index. Queries are not pooled here, so releasing one does nothing.
package androidx.j;

public final class i {
    private static final int LONG = 2;
    private static final int STRING = 4;

    final String sql;
    /** Binding type per 1-based index: 1 = NULL, 2 = LONG, 4 = STRING (0, unbound, also reads as NULL). */
    public final int[] e;
    private final long[] longs;
    private final String[] strings;

    private i(String sql, int argCount) {
        this.sql = sql;
        this.e = new int[argCount + 1];
        this.longs = new long[argCount + 1];
        this.strings = new String[argCount + 1];
    }

    public static i a(String sql, int argCount) {
        return new i(sql, argCount);
    }

    public void a(int index, long value) {
        e[index] = LONG;
        longs[index] = value;
    }

    public void a(int index, String value) {
        e[index] = STRING;
        strings[index] = value;
    }

    /** Releases the query. */
    public void a() {
    }

    /** The arguments in order, as androidx.k.a.b.query binds them: null, Long or String. */
    Object[] bindArgs() {
        Object[] args = new Object[e.length - 1];
        for (int index = 1; index < e.length; index++) {
            if (e[index] == LONG) {
                args[index - 1] = longs[index];
            } else if (e[index] == STRING) {
                args[index - 1] = strings[index];
            }
        }
        return args;
    }
}
