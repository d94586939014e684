package app.voice;

/**
 * Holds one ContentSource, fixed at construction.
 */
public class ContentWrapper {

    public final ContentSource source;


    public ContentWrapper(ContentSource source) {
        this.source = source;
    }
}
