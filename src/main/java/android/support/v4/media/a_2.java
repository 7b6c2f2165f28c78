package android.support.v4.media;

/**
 * The app's string-join helper.
 */
public final class a_2 {

    public static String g(String a, String b) {
        return a + b;
    }
}
