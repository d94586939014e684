package ads.promo;

/**
 * One house ad from the config. The field names are reused: address is the package id or a link,
 * username the logo URL, password the banner URL, protocol the description, country the rating
 * and region the download count.
 */
public class ServerConfig {
    public String name;
    public String address;
    public String username;
    public String password;
    public String protocol;
    public String country;
    public String region;
}
