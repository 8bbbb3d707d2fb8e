/* Stand-in (stubs/) for the banner-ad SDK class of this name: no ad service, no ads. */
package com.google.ads;

/**
 * Empty here, unlike the SDK's AdRequest, which carries targeting and test-device settings.
 */
public class AdRequest {
}
