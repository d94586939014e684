package app.transfer;

/**
 * The SDK's side of a session's config build (the caller's context is kept with the request).
 */
public class SdkContext {
}
