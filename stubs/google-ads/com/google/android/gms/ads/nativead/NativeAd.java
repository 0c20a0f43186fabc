/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): a native ad's assets.
 * Ads are not served here: no loader hands one out.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.MediaContent;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public abstract String getHeadline();

    public abstract String getAdvertiser();

    public abstract String getPrice();

    public abstract String getCallToAction();

    public abstract Double getStarRating();

    public abstract Image getIcon();

    public abstract MediaContent getMediaContent();

    public abstract void destroy();
}
