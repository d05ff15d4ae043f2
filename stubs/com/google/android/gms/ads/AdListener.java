// Stand-in for the ads service, which is not rebuilt here: no ad loads or closes, so neither
// method is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
