// Stand-in for Room's RoomDatabase.Callback (shrunk name androidx.j.a.a_2). The builder keeps callbacks in
// the database's list; the generated code only walks that list and calls nothing on them.
package androidx.j.a;

public abstract class a_2 {
    public abstract void a(androidx.k.a.b db);
}
