// Stand-in for lifecycle's ComputableLiveData as the shrunk build names it (androidx.lifecycle.c): hands on
// to androidx.lifecycle.ComputableLiveData; a() computes the value.
package androidx.lifecycle;

import java.util.concurrent.Executor;

public abstract class c<T> extends ComputableLiveData<T> {
    /** The LiveData holding the computed value. */
    public final LiveData<T> b;
    /** Marks the value stale; it is recomputed on the executor while the LiveData is observed. */
    public final Runnable f;

    public c(Executor executor) {
        super(executor);
        b = getLiveData();
        f = this::invalidate;
    }

    @Override
    protected final T compute() {
        return a();
    }

    public abstract T a();
}
