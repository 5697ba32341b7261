// Stand-in for the banner view of Google's ads library.
package com.google.android.gms.ads;

import android.content.Context;

import ads.AdViewBase;

public final class AdView extends AdViewBase {
    public AdView(Context context) {
        super(context);
    }
}
