package app.bootstrap;

/**
 * The partner backend of one carrier as callers use it (SdkUtils.createBackend builds it; its jobs
 * come with the backend's client).
 */
public class PartnerBackend {
}
