/*
 * Holds one more-app entry. The constructor sets every field, in parameter order. All fields stay
 * public and can be changed later, and installed is the only one that is not a String.
 */
package ads.promo;

/**
 * One more-app entry of the splash list.
 */
public class MoreAppInfo {
    public String appId;
    public String appName;
    public String packageName;
    public String logoUrl;
    public String status;
    public String rating;
    public String size;
    public boolean installed;

    public MoreAppInfo(String appId, String appName, String packageName, String logoUrl, String status, String rating, String size, boolean installed) {
        this.appId = appId;
        this.appName = appName;
        this.packageName = packageName;
        this.logoUrl = logoUrl;
        this.status = status;
        this.rating = rating;
        this.size = size;
        this.installed = installed;
    }
}
