// Stand-in for the ad network SDK (Google Mobile Ads): the mapper from a request to what the loader is sent.
package adclient;

import android.content.Context;

public class LoaderDefaults {
    public static final LoaderDefaults instance = new LoaderDefaults();

    public RequestConfig toRequestParcel(Context context, RequestConfig request) {
        return request;
    }
}
