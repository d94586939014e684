package ads.promo;

/**
 * One more-app link from the config.
 */
public class LabelHolder {
    public String label;
}
