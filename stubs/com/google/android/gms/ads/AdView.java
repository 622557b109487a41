// Stand-in for the ads SDK's banner view (an outside service): no network, it only records the load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import b.b.b.a.a.e;

public class AdView extends View {

    /** The request the banner was loaded with, null until then. */
    public e request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** loadAd */
    public void a(e request) {
        this.request = request;
    }
}
