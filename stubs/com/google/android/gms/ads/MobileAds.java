// Stand-in for the ads SDK's entry point: there is no service to configure, and initialize
// calls the listener back at once.
package com.google.android.gms.ads;

import android.content.Context;

import ads.AdRequestSettings;
import adsinit.InitCompleteListener;
import adsinit.InitStatus;

public abstract class MobileAds {

    public static void setRequestConfiguration(AdRequestSettings settings) {
    }

    public static void initialize(Context context, InitCompleteListener listener) {
        listener.onInitComplete(new InitStatus());
    }
}
