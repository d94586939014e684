// Stand-in for the ad network SDK (Google Mobile Ads): its flag values.
package adclient;

import java.util.HashMap;
import java.util.Map;

import adinternal.BooleanFlag;

public class ConfigProvider {
    public static final ConfigProvider instance = new ConfigProvider();
    public final Map<BooleanFlag, Boolean> flags = new HashMap<>();
}
