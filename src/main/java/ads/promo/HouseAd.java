package ads.promo;

/**
 * One house ad from the config. address is the package id or a link.
 */
public class HouseAd {
    public String name;
    public String address;
    public String logoUrl;
    public String bannerUrl;
    public String description;
    /**
     * Rating and downloads are kept as text, not numbers.
     */
    public String rating;
    public String downloads;
}
