// Stand-in for the shrunk name of Kotlin's null-check and equality helpers (kotlin.jvm.internal.Intrinsics);
// each member hands on to kotlin-stdlib.
package a.d.b;

import kotlin.jvm.internal.Intrinsics;

public final class c {
    private c() {
    }

    /** Null check of a parameter. */
    public static void b(Object value, String name) {
        Intrinsics.checkParameterIsNotNull(value, name);
    }

    /** Null check of an expression's value. */
    public static void a(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void a() {
        Intrinsics.throwNpe();
    }

    /** Throws for a lateinit property read before it was set. */
    public static void a(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static String a(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }
}
