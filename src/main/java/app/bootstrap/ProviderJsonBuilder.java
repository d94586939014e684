/*
 * Builds the JSON array of routing providers. Domain-based providers are grouped by type, and each
 * group's domains and merged params are emitted in one of two ways. buildProviderJson emits one
 * object per domain. buildFileProviderJson emits one object per group that points at a merged
 * domains file. In both builders, every provider that is not domain-based then gets its own
 * object, and each array ends with a default entry naming defaultProvider.
 */
package app.bootstrap;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import routing.RouteProvider;
import app.theme.SdkUtils;

public class ProviderJsonBuilder {

    /**
     * Throws JSONException if a value cannot be put, such as a non-finite number among the params.
     */
    public static JSONArray buildProviderJson(Context context, String defaultProvider, List<RouteProvider> providers)
            throws JSONException {
        JSONArray providerArray = new JSONArray();
        Map<String, List<RouteProvider>> groupedProviders = groupProvidersByType(providers);
        // HashMap iteration order is unspecified, so the order of groups in the output array is
        // not stable across types.
        for (String providerType : groupedProviders.keySet()) {
            List<RouteProvider> providerList = groupedProviders.get(providerType);
            if (providerList == null) {
                continue;
            }
            List<String> fqdnList = new ArrayList<>();
            Map<String, Object> params = new HashMap<>();
            for (RouteProvider routeProvider : providerList) {
                List<String> fqdn = routeProvider.getDomains(context);
                if (fqdn != null) {
                    fqdnList.addAll(fqdn);
                }
                // Params of all providers in a group merge into one map. On duplicate names the
                // later provider in the list wins, and every domain object of the group gets the
                // same merged map.
                params.putAll(routeProvider.getParams());
            }
            // For example, a group of type t whose providers return [a.com] and [b.com, c.com]
            // yields three objects, each with type t, its FQDN and the merged params. Params are
            // put after type and FQDN, so a param with either name overrides them.
            for (String fqdn : fqdnList) {
                JSONObject providerJson = new JSONObject();
                providerJson.put("type", providerType);
                providerJson.put("FQDN", fqdn);
                for (String param : params.keySet()) {
                    providerJson.put(param, params.get(param));
                }
                providerArray.put(providerJson);
            }
        }
        // This second pass adds providers that are not domain-based, one object each in list
        // order, after all grouped objects.
        for (RouteProvider routeProvider : providers) {
            if (!routeProvider.isDomainBased()) {
                JSONObject providerJson = new JSONObject();
                providerJson.put("type", routeProvider.getType());
                Map<String, Object> map = routeProvider.getParams();
                for (String param : map.keySet()) {
                    providerJson.put(param, map.get(param));
                }
                providerArray.put(providerJson);
            }
        }

        // Always appended last, even when providers is empty, in which case the array holds only
        // this entry.
        JSONObject defaultProviderJson = new JSONObject();
        defaultProviderJson.put("default", 1);
        defaultProviderJson.put("type", defaultProvider);
        providerArray.put(defaultProviderJson);
        return providerArray;
    }

    public static JSONArray buildFileProviderJson(Context context, File configFile, String defaultProvider, List<RouteProvider> providers)
            throws IOException, JSONException {
        JSONArray providerArray = new JSONArray();
        Map<String, List<RouteProvider>> groupedProviders = groupProvidersByType(providers);
        for (String providerType : groupedProviders.keySet()) {
            List<RouteProvider> providerList = groupedProviders.get(providerType);
            if (providerList == null) {
                continue;
            }
            List<File> domainFiles = new LinkedList<>();
            Map<String, Object> params = new HashMap<>();
            for (RouteProvider routeProvider : providerList) {
                // A provider that returns null adds no file but still contributes its params to
                // the group.
                File domainsFile = routeProvider.writeDomainsFile(context, configFile);
                if (domainsFile != null) {
                    domainFiles.add(domainsFile);
                }
                params.putAll(routeProvider.getParams());
            }
            // Unlike buildProviderJson, a group whose providers wrote no files still emits one
            // object, because the merge result is put regardless.
            File mergedFile = SdkUtils.mergeFiles("dns", domainFiles);
            JSONObject providerJson = new JSONObject();
            providerJson.put("type", providerType);
            // Params are put after type and file, so a param with either name overrides them.
            providerJson.put("file", mergedFile);
            for (String param : params.keySet()) {
                providerJson.put(param, params.get(param));
            }
            providerArray.put(providerJson);
        }
        for (RouteProvider routeProvider : providers) {
            if (!routeProvider.isDomainBased()) {
                JSONObject providerJson = new JSONObject();
                providerJson.put("type", routeProvider.getType());
                Map<String, Object> map = routeProvider.getParams();
                for (String param : map.keySet()) {
                    providerJson.put(param, map.get(param));
                }
                providerArray.put(providerJson);
            }
        }
        // As in buildProviderJson, this default entry always closes the array.
        JSONObject defaultProviderJson = new JSONObject();
        defaultProviderJson.put("default", 1);
        defaultProviderJson.put("type", defaultProvider);
        providerArray.put(defaultProviderJson);
        return providerArray;
    }

    /**
     * Maps each provider type to its providers in list order. Only types first seen on a
     * domain-based provider, or later met on one, get a stored list.
     */
    public static Map<String, List<RouteProvider>> groupProvidersByType(List<RouteProvider> providers) {
        Map<String, List<RouteProvider>> providerTypeMap = new HashMap<>();
        for (RouteProvider routeProvider : providers) {
            List<RouteProvider> providerList = providerTypeMap.get(routeProvider.getType());
            if (providerList == null) {
                providerList = new LinkedList<>();
                // only domain-based providers are grouped; the others get their own entries
                if (routeProvider.isDomainBased()) {
                    providerTypeMap.put(routeProvider.getType(), providerList);
                }
            }
            // For a type with no stored list whose provider is not domain-based, the add goes to a
            // fresh list that is then dropped.
            providerList.add(routeProvider);
        }
        return providerTypeMap;
    }
}
