package android.support.v4.media;

/**
 * The app's string-join helper.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * Returns the two strings joined, first a, then b.
     */
    public static String g(String a, String b) {
        return a + b;
    }
}
