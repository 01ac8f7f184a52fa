/*
 * Tests naomic's launch, purchase flow, market link and teardown under Robolectric. Before each
 * test, launch() gives the device an Android ID and the SIM country jp, sends System.out into a
 * buffer and brings the activity up. Every check on engine calls or billing logs is therefore a
 * search of that buffer. request() and answer() play the store: request() asks naomic for an item
 * and catches the purchase screen it starts, and answer() sends that screen a result that carries
 * purchase JSON.
 */
package com.norsalio.ginga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import com.norsalio.Billing.util.IabHelper;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class naomicTest {

    /**
     * JUnit builds a new instance for each test, so this is read before launch() replaces
     * System.out, and restoreOut() can put the real stream back.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private ActivityController<naomic> controller;
    private naomic activity;

    @Before
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("jp");
        // The redirect comes before setup(), so lines printed during create, start and resume also
        // reach the buffer.
        System.setOut(new PrintStream(printed, true));
        controller = Robolectric.buildActivity(naomic.class).setup();
        activity = controller.get();
    }

    @After
    public void restoreOut() {
        System.setOut(stdout);
    }

    private IntentForResult request(int item) {
        naomic.OnRequest(item);
        // Runs the work queued on the main looper, so a purchase screen posted there has started
        // before the lookup; the lookup gives null if no screen was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private void answer(IntentForResult purchaseScreen, int resultCode) {
        String sku = purchaseScreen.intent.getStringExtra(IabHelper.ITEM_ID);
        // The reply a store screen would give: productId is the requested sku, and orderId is
        // GPA.0001- followed by that sku.
        Intent data = new Intent().putExtra(IabHelper.RESPONSE_INAPP_SIGNATURE, "c2lnbmVk")
                .putExtra(IabHelper.RESPONSE_INAPP_PURCHASE_DATA,
                "{\"orderId\":\"GPA.0001-" + sku + "\",\"packageName\":\"com.norsalio.ginga\",\"productId\":\""
                + sku + "\",\"purchaseTime\":1765900000000,\"purchaseState\":0,\"developerPayload\":\"\"}");
        // receiveResult looks up the request code Robolectric recorded for this intent and passes
        // it to the activity's onActivityResult.
        shadowOf(activity).receiveResult(purchaseScreen.intent, resultCode, data);
    }

    @Test
    public void launchShowsTheGameInLandscapeAndHandsTheDeviceToTheEngine() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue(printed.toString().contains("cocos2dcpp: GetUUID(ffffffff-863b-0bee-0033-c5870033c587)\n"));
        // jp here is the SIM country set in launch().
        assertTrue(printed.toString().contains("cocos2dcpp: GetLanguage(jp)\n"));
    }

    @Test
    public void aBoughtItemIsConsumedAndGrantedToTheGame() {
        // Index 3 must map to ITEM04 and use the activity's RC_REQUEST code.
        IntentForResult purchaseScreen = request(3);
        assertEquals(naomic.RC_REQUEST, purchaseScreen.requestCode);
        assertEquals(naomic.ITEM04, purchaseScreen.intent.getStringExtra(IabHelper.ITEM_ID));

        answer(purchaseScreen, Activity.RESULT_OK);
        String out = printed.toString();
        assertTrue(out.contains("OrderID : GPA.0001-" + naomic.ITEM04 + "\n"));
        // Purchases(3) repeats the index given to request(), not the sku.
        assertTrue(out.contains("cocos2dcpp: Purchases(3)\n"));
    }

    @Test
    public void aCancelledPurchaseGrantsNothing() {
        // The cancelled answer still carries purchase data, so only the result code keeps the item
        // from being granted.
        answer(request(0), Activity.RESULT_CANCELED);
        assertFalse(printed.toString().contains("Purchases("));
    }

    @Test
    public void anItemOutsideTheTenOpensNoPurchaseScreen() {
        // 10 and -1 lie just outside indices 0 to 9, so neither may start an activity for result.
        assertNull(request(10));
        assertNull(request(-1));
    }

    @Test
    public void onMarketOpensTheUrl() {
        naomic.OnMarket("market://details?id=com.norsalio.ginga");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.norsalio.ginga", view.getDataString());
    }

    @Test
    public void quitDisposesTheBillingHelper() {
        controller.destroy();
        assertNull(activity.mHelper);
        // This line shows only if naomic turned on the helper's debug logging, because logDebug
        // prints nothing otherwise.
        assertTrue(printed.toString().contains("IabHelper: Disposing."));
    }
}
