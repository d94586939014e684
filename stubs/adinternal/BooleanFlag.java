// Stand-in for the ad network SDK (Google Mobile Ads): a boolean feature flag.
package adinternal;

public class BooleanFlag {
    private final Boolean value;

    public BooleanFlag(Boolean value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
