package app.resources;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The host app's options for the SDK: string resources by name, and the manifest's
 * application meta-data by key.
 */
public class ResourceResolver {
    public final Context context;

    public ResourceResolver(Context context) {
        this.context = context;
    }

    /**
     * The app's string resource of that name; Resources.NotFoundException when there is none.
     */
    public String resolve(String name) {
        // An unknown name gives identifier 0, and getString(0) then throws
        // Resources.NotFoundException.
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    /**
     * The manifest's application meta-data value under key; null when it is not set.
     */
    public String get(String key) {
        try {
            // Without GET_META_DATA, metaData would always be null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString also returns null for a value that is not a string, such as an
            // integer set in the manifest.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
