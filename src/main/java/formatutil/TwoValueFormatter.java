package formatutil;

/** Builds a data class's toString text from its two int values and the text around them. */
public final class TwoValueFormatter {
    private TwoValueFormatter() {
    }

    public static String format(int first, int second, String prefix, String middle, String suffix) {
        return prefix + first + middle + second + suffix;
    }
}
