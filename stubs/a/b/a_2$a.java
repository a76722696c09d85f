// Stand-in for the shrunk name of the thread that Kotlin's kotlin.concurrent.thread {} starts: it runs the block.
package a.b;

import a.d.a.a_2;

public final class a_2$a extends Thread {
    private final a_2<?> block;

    public a_2$a(a_2<?> block) {
        this.block = block;
    }

    @Override
    public void run() {
        block.a();
    }
}
