// Stand-in for the shrunk name of Kotlin's Function0: a() invokes the function.
package a.d.a;

public interface a_2<R> {
    R a();
}
