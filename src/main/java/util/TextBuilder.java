package util;

/**
 * String building helpers.
 */
public class TextBuilder {

    public static StringBuilder concat(String first, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        return sb;
    }
}
