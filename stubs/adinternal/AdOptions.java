// Stand-in for the ad network SDK (Google Mobile Ads): the adapter options given to the native loader builder.
package adinternal;

public class AdOptions {
}
