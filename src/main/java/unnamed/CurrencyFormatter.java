/*
 * Supplies the fixed coin symbol string; the private constructor means the class is used only
 * through its static method.
 */
package unnamed;

/**
 * How the app's coins are shown.
 */
public final class CurrencyFormatter {
    private CurrencyFormatter() {
    }

    /** The sign written before a coin price. */
    public static String getSymbol() {
        return "\uD83E\uDE99";
    }
}
