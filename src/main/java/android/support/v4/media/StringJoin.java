package android.support.v4.media;

/**
 * The app's string-join helper.
 */
public final class StringJoin {

    private StringJoin() {
    }

    /**
     * Returns the two strings joined, first a, then b.
     */
    public static String join(String a, String b) {
        return a + b;
    }
}
