// Stand-in for the WebImage data class of Play services, read by MultiParcelableCreator.
package com.google.android.gms.common.images;

import android.net.Uri;
import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;

/**
 * Holds the values its creator reads; unlike the Play services WebImage, it does not implement
 * Parcelable.
 */
public final class WebImage {
    public static final Parcelable.Creator<WebImage> CREATOR = new MultiParcelableCreator(16);

    public final int version;
    public final Uri uri;
    public final int width;
    public final int height;

    public WebImage(int version, Uri uri, int width, int height) {
        this.version = version;
        this.uri = uri;
        this.width = width;
        this.height = height;
    }
}
