// Ad stand-in: the ad service is not rebuilt here. It shows no ads.
package com.rastergrid;

import android.app.Activity;

public class AdMobHelper {

    public AdMobHelper(Activity activity) {
    }
}
