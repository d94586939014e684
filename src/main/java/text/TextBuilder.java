package text;

/**
 * Starts a StringBuilder with a first piece of text.
 */
public class TextBuilder {
    public static StringBuilder startWith(String text) {
        return new StringBuilder().append(text);
    }
}
