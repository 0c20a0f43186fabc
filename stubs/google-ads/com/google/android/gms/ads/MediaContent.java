/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): a native ad's media.
 * Ads are not served here, so no ad ever carries one.
 */
package com.google.android.gms.ads;

public interface MediaContent {
    boolean hasVideoContent();
}
