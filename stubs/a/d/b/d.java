// Stand-in for the shrunk name of Kotlin's lambda base class (kotlin.jvm.internal.Lambda).
package a.d.b;

public abstract class d {
    private final int arity;

    public d(int arity) {
        this.arity = arity;
    }
}
