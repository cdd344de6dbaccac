// Stand-in for the ads SDK's entry point: keeps the request settings; initialize reaches no
// service and calls the listener back at once.
package com.google.android.gms.ads;

import android.content.Context;

import ads.AdRequestSettings;
import adsinit.InitCompleteListener;
import adsinit.InitStatus;

public abstract class MobileAds {

    private static AdRequestSettings requestSettings;

    public static void setRequestConfiguration(AdRequestSettings settings) {
        requestSettings = settings;
    }

    public static void initialize(Context context, InitCompleteListener listener) {
        listener.onInitComplete(new InitStatus());
    }
}
