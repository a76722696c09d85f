// Stand-in for Room's Room class (shrunk name androidx.j.e): a(...) starts a builder that instantiates the
// generated <database class>_Impl and initialises it.
package androidx.j;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class e {
    private e() {
    }

    public static <T extends f> Builder<T> a(Context context, Class<T> databaseClass, String name) {
        return new Builder<>(context, databaseClass, name);
    }

    public static final class Builder<T extends f> {
        private final Context context;
        private final Class<T> databaseClass;
        private final String name;
        private final List<androidx.j.a.a_2> callbacks = new ArrayList<>();

        Builder(Context context, Class<T> databaseClass, String name) {
            this.context = context;
            this.databaseClass = databaseClass;
            this.name = name;
        }

        /** Adds a callback. */
        public Builder<T> a(androidx.j.a.a_2 callback) {
            callbacks.add(callback);
            return this;
        }

        /** Builds the database; it opens on first use. */
        public T a() {
            String implName = databaseClass.getName() + "_Impl";
            T database;
            try {
                database = databaseClass.cast(Class.forName(implName, true, databaseClass.getClassLoader())
                        .getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException("Cannot create an instance of " + implName, ex);
            }
            database.init(new a_2(new androidx.k.a.c.c_2(), context, name), callbacks);
            return database;
        }
    }
}
