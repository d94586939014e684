// Stand-in for the ad network SDK (Google Mobile Ads): the builder of a request's payload.
package adclient;

import java.util.ArrayList;
import java.util.List;

public class RequestConfigBuilder {
    public final List<String> testDevices = new ArrayList<>();
}
