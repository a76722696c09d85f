// Stand-in for Room's EntityDeletionOrUpdateAdapter (shrunk name androidx.j.b_2; androidx.j.b is a
// package): binds an entity to the DELETE or UPDATE statement a subclass supplies and runs it.
package androidx.j;

public abstract class b_2 {
    private final f database;

    public b_2(f database) {
        this.database = database;
    }

    /** The DELETE or UPDATE statement's SQL. */
    public abstract String a();

    /** Binds the entity's fields to the statement. */
    public abstract void a(androidx.k.a.f stmt, Object entity);

    /** Runs the statement for the entity and returns the number of rows changed. */
    public final int a(Object entity) {
        androidx.k.a.f stmt = database.openDatabase().a(a());
        try {
            a(stmt, entity);
            return stmt.executeUpdateDelete();
        } finally {
            stmt.close();
        }
    }
}
