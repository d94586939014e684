/*
 * Provides a logger and ServicesConfig, a wrapper over a JSON object that reads its "services"
 * array as a list of strings.
 */
package app.bootstrap;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.logging.Logger;

public class FireshieldConfigProvider {
    public static final Logger LOG;

    static {
        LOG = new Logger("FireshieldConfigProvider");
    }
    public static class ServicesConfig {
        public final JSONObject json;

        public ServicesConfig(final JSONObject json) {
            super();
            this.json = json;
        }

        /**
         * Builds a new list on each call. A missing or non-array "services" value gives an empty
         * list, and each element is read through optString.
         */
        public List<String> getServices() {
            LinkedList<String> list = new LinkedList<>();
            JSONArray jsonArray = this.json.optJSONArray("services");
            int i = 0;
            while (jsonArray != null && i < jsonArray.length()) {
                list.add(jsonArray.optString(i));
                ++i;
            }
            return list;
        }
    }
}
