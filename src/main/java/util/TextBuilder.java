package util;

/**
 * String building helpers.
 */
public class TextBuilder {

    public static StringBuilder start(String text) {
        // Null text appends "null", as StringBuilder does.
        return new StringBuilder().append(text);
    }

    public static String concat(String first, String second) {
        // The same null rule applies: concat(null, "x") gives "nullx".
        return first + second;
    }

    /**
     * Appends value, then the closing char, then the next label: ("a", '\'', ", b=") gives "a', b=".
     */
    public static StringBuilder append(StringBuilder builder, String value, char close, String next) {
        return builder.append(value).append(close).append(next);
    }

    /**
     * One step of a 31-style hash: (hash + value's hash) * multiplier.
     */
    public static int addHash(String value, int hash, int multiplier) {
        // value must not be null; overflow wraps as in int arithmetic.
        return (hash + value.hashCode()) * multiplier;
    }
}
