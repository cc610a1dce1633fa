// Stand-in for Facebook Audience Network (no ad server here): the ad-choices mark of a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, Ad ad, NativeAdLayout nativeAdLayout) {
        super(context);
        // Plain text here, where Audience Network shows an icon.
        setText("AdChoices");
    }

    public void setIconColor(int color) {
        setTextColor(color);
    }
}
