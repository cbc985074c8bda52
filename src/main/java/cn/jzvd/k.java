package cn.jzvd;

public class k {
    public static Jzvd a;
    public static Jzvd b;

    public static Jzvd a() {
        return a;
    }

    public static void a(Jzvd jzvd) {
        a = jzvd;
    }

    public static Jzvd b() {
        return b;
    }

    public static void b(Jzvd jzvd) {
        b = jzvd;
    }

    // Prefers the second instance and falls back to the first one
    public static Jzvd c() {
        if (b() != null) {
            return b();
        } else {
            return a();
        }
    }

    public static void d() {
        if (b != null) {
            b.onCompletion();
            b = null;
        }
        if (a != null) {
            a.onCompletion();
            a = null;
        }
    }
}
