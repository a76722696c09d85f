// Stand-in for the shrunk name of Kotlin's lambda base class (kotlin.jvm.internal.Lambda).
package a.d.b;

public abstract class d {
    /** arity: the number of the function's parameters. */
    public d(int arity) {
    }
}
