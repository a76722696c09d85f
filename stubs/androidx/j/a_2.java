// Stand-in for Room's DatabaseConfiguration (shrunk name androidx.j.a_2; androidx.j.a is a package): what
// the builder hands to the database to create its open helper.
package androidx.j;

import android.content.Context;

public final class a_2 {
    /** Creates the open helper. */
    public final androidx.k.a.c.c_2 a;
    public final Context b;
    /** Database file name. */
    public final String c;

    a_2(androidx.k.a.c.c_2 factory, Context context, String name) {
        this.a = factory;
        this.b = context;
        this.c = name;
    }
}
