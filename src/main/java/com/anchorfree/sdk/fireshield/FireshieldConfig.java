package com.anchorfree.sdk.fireshield;

/**
 * A session's fireshield settings; the rules themselves reach the config as route providers.
 */
public class FireshieldConfig {
}
