// Stand-in for the shrunk name of Kotlin's Reflection: a(Class) gives the Kotlin class object, used as a lock.
package a.d.b;

public final class f {
    private f() {
    }

    public static Object a(Class<?> javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }
}
