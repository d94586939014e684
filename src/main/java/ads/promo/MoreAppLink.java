package ads.promo;

/**
 * One more-app link from the config.
 */
public class MoreAppLink {
    /**
     * Kept as the text given by the config. Nothing here parses it.
     */
    public String url;
}
