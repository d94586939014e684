// Stand-in for the ad network SDK (Google Mobile Ads): a request's payload.
package adclient;

import java.util.ArrayList;
import java.util.List;

public class RequestConfig {
    public final List<String> testDevices;

    public RequestConfig(RequestConfigBuilder builder) {
        this.testDevices = new ArrayList<>(builder.testDevices);
    }
}
