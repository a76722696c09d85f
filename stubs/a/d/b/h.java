// Stand-in for the shrunk name of Kotlin's StringCompanionObject (String's companion, a = the instance).
package a.d.b;

public final class h {
    public static final h a = new h();

    private h() {
    }
}
