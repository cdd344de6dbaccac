// Stand-in for the ads SDK's banner view (no ad service is reached): keeps the last request and
// shows a plain placeholder box once an ad is requested.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class BaseAdView extends View {

    private AdRequest request;

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        setBackgroundColor(Color.GRAY);
    }

    public AdRequest getRequest() {
        return request;
    }
}
