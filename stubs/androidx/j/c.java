// Stand-in for Room's EntityInsertionAdapter (shrunk name androidx.j.c): binds an entity to the insert
// statement a subclass supplies and runs it.
package androidx.j;

public abstract class c {
    private final f database;

    public c(f database) {
        this.database = database;
    }

    /** The INSERT statement's SQL. */
    public abstract String a();

    /** Binds the entity's fields to the statement. */
    public abstract void a(androidx.k.a.f stmt, Object entity);

    /** Inserts the entity and returns its row id (-1 when the row was ignored). */
    public final long a(Object entity) {
        androidx.k.a.f stmt = database.openDatabase().a(a());
        try {
            a(stmt, entity);
            return stmt.executeInsert();
        } finally {
            stmt.close();
        }
    }
}
