// Stand-in for the arch TaskExecutor (shrunk name androidx.a.a.a.c): main-thread check and posting.
package androidx.a.a.a;

public abstract class c {
    /** Posts the runnable to the main thread. */
    public abstract void b(Runnable runnable);

    /** Whether the calling thread is the main thread. */
    public abstract boolean c();
}
