/*
 * Holds the mode for SDK callbacks, which starts as UI.
 */
package app.bootstrap;

import com.anchorfree.sdk.UnifiedSDKConfig;

public class CallbackConfig {
    public UnifiedSDKConfig.CallbackMode callbackMode = UnifiedSDKConfig.CallbackMode.UI;
}
