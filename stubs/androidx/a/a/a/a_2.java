// Stand-in for the arch ArchTaskExecutor (shrunk name androidx.a.a.a.a_2): hands on to
// androidx.arch.core.executor.ArchTaskExecutor.getInstance().
package androidx.a.a.a;

import androidx.arch.core.executor.ArchTaskExecutor;

public final class a_2 extends c {
    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }

    @Override
    public void b(Runnable runnable) {
        ArchTaskExecutor.getInstance().postToMainThread(runnable);
    }

    @Override
    public boolean c() {
        return ArchTaskExecutor.getInstance().isMainThread();
    }
}
