/*
 * Launches naomic under Robolectric with a set Android ID and SIM country, then prints the class
 * of the content frame's first view and the orientation the activity requested; nothing is
 * asserted.
 */
package com.norsalio.ginga;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: does the device's part, launches naomic, and prints what the screen holds. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        // Both device values are set before buildActivity, so setup() already sees them during its
        // create, start and resume steps.
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("kr");

        naomic activity = Robolectric.buildActivity(naomic.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("Content view: " + content.getChildAt(0).getClass().getName());
        System.out.println("Requested orientation: " + activity.getRequestedOrientation());
    }
}
