// Stand-in for the shrunk name of Kotlin's Unit (a = the instance).
package a;

public final class f_2 {
    public static final f_2 a = new f_2();

    private f_2() {
    }
}
