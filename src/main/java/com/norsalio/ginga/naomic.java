/*
 * Runs a Cocos2d-x game screen and connects it to in-app billing, to a URL viewer and to two
 * device values sent to native code. At creation the activity starts IabHelper setup, which then
 * queries the inventory. It also sends a derived device UUID and the SIM country code to native
 * code, and stores a main-thread Handler and itself in static fields. A caller asks for a purchase
 * by index through the static OnRequest, which posts to that Handler; onLaunchPurchase maps the
 * index to a product id and starts the purchase flow. The result comes back through
 * onActivityResult to mPurchaseFinishedListener, which consumes the item and reports the same
 * index through Purchases, and OnRequest and OnMarket need onCreate to have run first.
 */
package com.norsalio.ginga;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.norsalio.Billing.util.IabHelper;
import com.norsalio.Billing.util.IabResult;
import com.norsalio.Billing.util.Inventory;
import com.norsalio.Billing.util.Purchase;
import com.rastergrid.AdMobHelper;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class naomic extends Cocos2dxActivity {

    	/**
    	 * Product ids for the ten purchasable items; the position of each in the order ITEM01 to
    	 * ITEM10 is the same 0 to 9 index used by the HANDLER_ constants and passed back to
    	 * Purchases.
    	 */
    	static final String ITEM01 = "com.norsalio.ginga.item01";
        static final String ITEM02 = "com.norsalio.ginga.item02";
        static final String ITEM03 = "com.norsalio.ginga.item03";
        static final String ITEM04 = "com.norsalio.ginga.item04";
        static final String ITEM05 = "com.norsalio.ginga.item05";
        
        /**
         * ITEM06 to ITEM10 hold the ids ending item11 to item15, so from here on a constant's
         * number and its id's suffix differ; all matching in this class goes through these
         * constants, never through the suffix.
         */
        static final String ITEM06 = "com.norsalio.ginga.item11";
        static final String ITEM07 = "com.norsalio.ginga.item12";
        static final String ITEM08 = "com.norsalio.ginga.item13";
        static final String ITEM09 = "com.norsalio.ginga.item14";
        static final String ITEM10 = "com.norsalio.ginga.item15";

        /**
         * Handed to IabHelper at construction as the public key its billing checks use.
         */
        static final String base64EncodedPublicKey =  "YOUR_BASE64_ENCODED_PUBLIC_KEY";

        /**
         * Implemented in the cocos2dcpp library loaded by the static initializer; onCreate calls
         * GetUUID with the derived device UUID and GetLanguage with the SIM country ISO code.
         */
        public static native void GetUUID(String uuid);
        public static native void GetLanguage(String name);

        /**
         * Tells native code which item was bought, as a 0-based index; for example a completed
         * purchase of ITEM03 calls Purchases(2).
         */
        public static native void Purchases(int iIndex);
        
        protected AdMobHelper mAdMobHelper;

        /**
         * Message codes carried in msg.what; 0 to 9 select ITEM01 to ITEM10 in onLaunchPurchase,
         * while -1 and any other value reach the switch's default branch and start nothing.
         */
        private static final int HANDLER_SHOW_DIALOG = -1;
        private static final int HANDLER_ITEM01 = 0;
        private static final int HANDLER_ITEM02 = 1;
        private static final int HANDLER_ITEM03 = 2;
        private static final int HANDLER_ITEM04 = 3;
        private static final int HANDLER_ITEM05 = 4;
        private static final int HANDLER_ITEM06 = 5;
        private static final int HANDLER_ITEM07 = 6;
        private static final int HANDLER_ITEM08 = 7;
        private static final int HANDLER_ITEM09 = 8;
        private static final int HANDLER_ITEM10 = 9;


        // (arbitrary) request code for the purchase flow
        static final int RC_REQUEST = 10001;
        
        /**
         * Static so the static OnRequest can reach it; it is assigned in onCreate, which must run
         * before any OnRequest call.
         */
        private static Handler handler;

        /**
         * Holds the most recently created instance so the static OnMarket has an activity to start
         * intents from; assigned in onCreate.
         */
        private static Activity webActivity = null;

        // The helper object
        IabHelper mHelper;

        // Called when consumption is complete
        IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
            // Runs when a consumeAsync started by the purchase listener finishes; only a
            // successful result logs a fixed message and the purchase details, and a failed one is
            // ignored.
            public void onConsumeFinished(Purchase purchase, IabResult result) {
                if (result.isSuccess()) {
                    System.out.println("\u5360\uc3d9\uc619\ufffd\ufffd\u03b2\ufffd\u317f\uc619\u5360\uc3d9\uc619\u5360\uc384\ub9b0\u5360\uc38c\uaebd\uf9de\ufffd \u5937\ufffd\u5360\uc36c\ufffd\ufffd\u5360\uc3d9\uc619 \uf9de\u044a\uaf08\u5360\uc36c\ufffd\ufffd\u5360\uc3d9\uc619\u5937\u2479\ufffd\ufffd\u5360\uc3d9\uc619\u5360\uc3d9\uc619~");
                    System.out.println("OrderID : " + purchase.getOrderId());
                    System.out.println("PackageName : " + purchase.getPackageName());
                    System.out.println("PurchaseTime :" + purchase.getPurchaseTime());
                    System.out.println("PurchaseState : " + purchase.getPurchaseState());
                    System.out.println("developerPayload : " + purchase.getDeveloperPayload());
                    System.out.println("Siginature : " + purchase.getSignature());
                }
            }
        };


        IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
            // Called once by the inventory query chained from the setup callback; a failed query
            // returns without logging. Otherwise each of the ten ids is looked up and a fixed log
            // line is written for every id with no owned purchase; the returned Purchase objects
            // are not used further.
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

                if (result.isFailure()) {
                    return;
                }


                Purchase item01Purchase = inventory.getPurchase(ITEM01);
                if (item01Purchase == null) {
                    System.out.println("\uf9de\ubc44\uc619\u5360\uc3d9\uc619\u5360\uc3d9\uc619\uf9de\u044d\uc619\u5360\uc38c\ufffd\ubc44\uc619\ufffd\ufffd\u044d\uc619\uf9e2\ufffd\uf9de\uae37\ufffd\ufffd\u59e8\ufffd\uf9de\ufffd\u5360\uc38c\ufffd\ufffd\ufffd\ufffd\ufffd.");

                }

                Purchase item02Purchase = inventory.getPurchase(ITEM02);
                if (item02Purchase == null) {
                    System.out.println("\uf9de\ubc44\uc619\u5360\uc3d9\uc619\u5360\uc3d9\uc619\uf9de\u044d\uc619\u5360\uc38c\ufffd\ubc44\uc619\uf9e2\ufffd\uf9de\uae37\ufffd\ufffd\u59e8\ufffd\uf9de\ufffd\u5360\uc38c\ufffd\ufffd\ufffd\ufffd\ufffd");

                }

                Purchase item03Purchase = inventory.getPurchase(ITEM03);
                if (item03Purchase == null) {
                    System.out.println("\uf9de\ubc44\uc619\u5360\uc3d9\uc619\u5360\uc3d9\uc619\uf9de\u044d\uc619\u5360\uc38c\ufffd\ubc44\uc619\uf9e2\ufffd\uf9de\uae37\ufffd\ufffd\u59e8\ufffd\uf9de\ufffd\u5360\uc38c\ufffd\ufffd\ufffd\ufffd\ufffd");

                }

                Purchase item04Purchase = inventory.getPurchase(ITEM04);
                if (item04Purchase == null) {
                    System.out.println("\uf9de\ubc44\uc619\u5360\uc3d9\uc619\u5360\uc3d9\uc619\uf9de\u044d\uc619\u5360\uc38c\ufffd\ubc44\uc619\uf9e2\ufffd\uf9de\uae37\ufffd\ufffd\u59e8\ufffd\uf9de\ufffd\u5360\uc38c\ufffd\ufffd\ufffd\ufffd\ufffd");

                }

                Purchase item05Purchase = inventory.getPurchase(ITEM05);
                if (item05Purchase == null) {
                    System.out.println("\uf9de\ubc44\uc619\u5360\uc3d9\uc619\u5360\uc3d9\uc619\uf9de\u044d\uc619\u5360\uc38c\ufffd\ubc44\uc619\uf9e2\ufffd\uf9de\uae37\ufffd\ufffd\u59e8\ufffd\uf9de\ufffd\u5360\uc38c\ufffd\ufffd\ufffd\ufffd\ufffd");

                }
                
                 Purchase item06Purchase = inventory.getPurchase(ITEM06);
                if (item06Purchase == null) {
                    System.out.println("\uf9de\ubc44\uc619\u5360\uc3d9\uc619\u5360\uc3d9\uc619\uf9de\u044d\uc619\u5360\uc38c\ufffd\ubc44\uc619\uf9e2\ufffd\uf9de\uae37\ufffd\ufffd\u59e8\ufffd\uf9de\ufffd\u5360\uc38c\ufffd\ufffd\ufffd\ufffd\ufffd");

                } 
                
                Purchase item07Purchase = inventory.getPurchase(ITEM07);
                if (item07Purchase == null) {
                    System.out.println("\uf9de\ubc44\uc619\u5360\uc3d9\uc619\u5360\uc3d9\uc619\uf9de\u044d\uc619\u5360\uc38c\ufffd\ubc44\uc619\uf9e2\ufffd\uf9de\uae37\ufffd\ufffd\u59e8\ufffd\uf9de\ufffd\u5360\uc38c\ufffd\ufffd\ufffd\ufffd\ufffd");

                } 
                
                Purchase item08Purchase = inventory.getPurchase(ITEM08);
                if (item08Purchase == null) {
                    System.out.println("\uf9de\ubc44\uc619\u5360\uc3d9\uc619\u5360\uc3d9\uc619\uf9de\u044d\uc619\u5360\uc38c\ufffd\ubc44\uc619\uf9e2\ufffd\uf9de\uae37\ufffd\ufffd\u59e8\ufffd\uf9de\ufffd\u5360\uc38c\ufffd\ufffd\ufffd\ufffd\ufffd");

                }
                Purchase item09Purchase = inventory.getPurchase(ITEM09);
                if (item09Purchase == null) {
                    System.out.println("\uf9de\ubc44\uc619\u5360\uc3d9\uc619\u5360\uc3d9\uc619\uf9de\u044d\uc619\u5360\uc38c\ufffd\ubc44\uc619\uf9e2\ufffd\uf9de\uae37\ufffd\ufffd\u59e8\ufffd\uf9de\ufffd\u5360\uc38c\ufffd\ufffd\ufffd\ufffd\ufffd");

                } 
                
                Purchase item10Purchase = inventory.getPurchase(ITEM10);
                if (item10Purchase == null) {
                    System.out.println("\uf9de\ubc44\uc619\u5360\uc3d9\uc619\u5360\uc3d9\uc619\uf9de\u044d\uc619\u5360\uc38c\ufffd\ubc44\uc619\uf9e2\ufffd\uf9de\uae37\ufffd\ufffd\u59e8\ufffd\uf9de\ufffd\u5360\uc38c\ufffd\ufffd\ufffd\ufffd\ufffd");

                } 
                
                
            }
        };


        static  {

            // Runs once when the class is initialized, before onCreate, so the native methods
            // declared above are bound before onCreate first calls GetUUID and GetLanguage.
            System.loadLibrary("cocos2dcpp");

        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                
                // Landscape in either direction, chosen from the device sensor.
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                
                mAdMobHelper = new AdMobHelper(this);

                // Created before setup starts; every billing call in the class goes through this
                // one instance, and onDestroy disposes it and sets the field to null.
                mHelper = new IabHelper(this, base64EncodedPublicKey);

                // BuildConfig.DEBUG is declared true, so this branch always runs.
                if(BuildConfig.DEBUG)
                {
                        mHelper.enableDebugLogging(true);
                }

                // Start setup. This is asynchronous and the specified listener
                // will be called once setup completes.
                System.out.println("Starting setup.");
                // Setup finishes in the background after onCreate returns; the inventory query is
                // chained inside the callback because IabHelper cannot be queried before its setup
                // has succeeded.
                mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                        public void onIabSetupFinished(IabResult result) {
                                System.out.println("Setup finished.");

                                if (!result.isSuccess()) {
                                        // Oh noes, there was a problem.
                                        System.out.println("Problem setting up in-app billing: " );
                                        return;
                                }

                                // Hooray, IAB is fully set up. Now, let's get an inventory of stuff we own.
                                if(mHelper!= null)
								{
										// The null check above covers the case where onDestroy has
										// already disposed and cleared mHelper before the
										// asynchronous setup reported back.
										System.out.println("Setup successful. Querying inventory.");
										mHelper.queryInventoryAsync(mGotInventoryListener);
								}
                        }
                });

                // Created in onCreate on the UI thread, so it is bound to the main Looper and
                // handleMessage runs there whatever thread sent the message.
                handler = new Handler() {
                	@Override
                	public void handleMessage(Message msg) {
                		// msg.what carries the index given to OnRequest; for example OnRequest(4)
                		// arrives here as onLaunchPurchase(4) and starts the flow for ITEM05.
                		onLaunchPurchase(msg.what);
                	}
                };

                webActivity = this;

                // The UUID is computed from device values rather than read directly, then logged
                // and sent to native code through GetUUID.
                String deviceId = GetDevicesUUID(getBaseContext());
                System.out.println("UniqueDeviceIDActivity: " + deviceId);
                GetUUID(deviceId);

                // getSimCountryIso gives the SIM provider's country code, which is passed
                // unchanged to GetLanguage.
                TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
                String strCountry = telephonyManager.getSimCountryIso();
                GetLanguage(strCountry);

        }

        /**
         * Disposing and nulling the helper lets callbacks that test mHelper for null, such as the
         * setup listener, skip further billing calls after the activity is gone.
         */
        public void onDestroy() {
            super.onDestroy();

            System.out.println("Destroying helper.");
            if (mHelper != null) {
                mHelper.dispose();
                mHelper = null;
            }
        }

        @Override
        public Cocos2dxGLSurfaceView onCreateView() {
                // The chooser asks for 5, 6 and 5 bits of red, green and blue, no alpha, a 16-bit
                // depth buffer and an 8-bit stencil buffer.
                Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
                // create a stencil buffer
                glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

                return glSurfaceView;
        }

        /**
         * Purchase flows launched with RC_REQUEST return here; IabHelper's handleActivityResult
         * returns true when the result belongs to its pending purchase and then delivers the
         * outcome to mPurchaseFinishedListener, while any other result goes to the
         * Cocos2dxActivity implementation.
         */
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            System.out.println("onActivityResult(" + requestCode + "," + resultCode + "," + data);

            // Pass on the activity result to the helper for handling
            if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
                // not handled, so handle it ourselves (here's where you'd
                // perform any handling of activity results not related to in-app
                // billing...
                super.onActivityResult(requestCode, resultCode, data);
            }
            else {
                System.out.println("onActivityResult handled by IABUtil.");
            }
        }

        /**
         * Receives the outcome of each launchPurchaseFlow; a failure, including a cancelled flow,
         * returns without telling native code. On success the SKU is compared with all ten ids,
         * and since the ids differ at most one branch matches, which starts consumption and
         * reports the index.
         */
        IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
           public void onIabPurchaseFinished(IabResult result, Purchase info) {

               if (result.isFailure()) {

                   return;
               }


                   System.out.println("Purchase successful.");
                   if (info.getSku().equals(ITEM01)) {


                       System.out.println("SKU_PREMIUM \u5360\uc36c\ufffd\ufffd\u5360\uc38c\ufffd\ufffd\u5360\uc3d9\uc619\u5360\uc379\ufffd\uacd7\ufffd\u2464\ufffd\ufffd\u5360\ufffd \u5360\uc3d9\uc619\u5360\uc3d9\uc619\u5360\ufffd");
                       // consumeAsync returns before consumption ends, so Purchases(0) reaches
                       // native code without waiting for mConsumeFinishedListener.
                       mHelper.consumeAsync(info, mConsumeFinishedListener);
                       Purchases(0);

                   }

                   if (info.getSku().equals(ITEM02)) {


                       System.out.println("SKU_GAS \u5360\uc36c\ufffd\ufffd\u5360\uc38c\ufffd\ufffd\u5360\uc3d9\uc619\u5360\uc379\ufffd\uacd7\ufffd\u2464\ufffd\ufffd\u5360\ufffd \u5360\uc3d9\uc619\u5360\uc3d9\uc619\u5360\ufffd");
                       mHelper.consumeAsync(info, mConsumeFinishedListener);
                       Purchases(1);
                   }

                   if (info.getSku().equals(ITEM03)) {


                       System.out.println("SKU_GAS \u5360\uc36c\ufffd\ufffd\u5360\uc38c\ufffd\ufffd\u5360\uc3d9\uc619\u5360\uc379\ufffd\uacd7\ufffd\u2464\ufffd\ufffd\u5360\ufffd \u5360\uc3d9\uc619\u5360\uc3d9\uc619\u5360\ufffd");
                       mHelper.consumeAsync(info, mConsumeFinishedListener);
                       Purchases(2);
                   }

                   if (info.getSku().equals(ITEM04)) {


                       System.out.println("SKU_GAS \u5360\uc36c\ufffd\ufffd\u5360\uc38c\ufffd\ufffd\u5360\uc3d9\uc619\u5360\uc379\ufffd\uacd7\ufffd\u2464\ufffd\ufffd\u5360\ufffd \u5360\uc3d9\uc619\u5360\uc3d9\uc619\u5360\ufffd");
                       mHelper.consumeAsync(info, mConsumeFinishedListener);
                       Purchases(3);
                   }

                   if (info.getSku().equals(ITEM05)) {


                       System.out.println("SKU_GAS \u5360\uc36c\ufffd\ufffd\u5360\uc38c\ufffd\ufffd\u5360\uc3d9\uc619\u5360\uc379\ufffd\uacd7\ufffd\u2464\ufffd\ufffd\u5360\ufffd \u5360\uc3d9\uc619\u5360\uc3d9\uc619\u5360\ufffd");
                       mHelper.consumeAsync(info, mConsumeFinishedListener);
                       Purchases(4);
                   }
        
                   // ITEM06 holds the id ending item11, and the index reported for it is 5, the
                   // same value as HANDLER_ITEM06 in onLaunchPurchase.
                   if (info.getSku().equals(ITEM06)) {


                       System.out.println("SKU_GAS \u5360\uc36c\ufffd\ufffd\u5360\uc38c\ufffd\ufffd\u5360\uc3d9\uc619\u5360\uc379\ufffd\uacd7\ufffd\u2464\ufffd\ufffd\u5360\ufffd \u5360\uc3d9\uc619\u5360\uc3d9\uc619\u5360\ufffd");
                       mHelper.consumeAsync(info, mConsumeFinishedListener);
                       Purchases(5);
                   }
                   
                   if (info.getSku().equals(ITEM07)) {


                       System.out.println("SKU_GAS \u5360\uc36c\ufffd\ufffd\u5360\uc38c\ufffd\ufffd\u5360\uc3d9\uc619\u5360\uc379\ufffd\uacd7\ufffd\u2464\ufffd\ufffd\u5360\ufffd \u5360\uc3d9\uc619\u5360\uc3d9\uc619\u5360\ufffd");
                       mHelper.consumeAsync(info, mConsumeFinishedListener);
                        Purchases(6);
                   }
                   
                   if (info.getSku().equals(ITEM08)) {


                       System.out.println("SKU_GAS \u5360\uc36c\ufffd\ufffd\u5360\uc38c\ufffd\ufffd\u5360\uc3d9\uc619\u5360\uc379\ufffd\uacd7\ufffd\u2464\ufffd\ufffd\u5360\ufffd \u5360\uc3d9\uc619\u5360\uc3d9\uc619\u5360\ufffd");
                       mHelper.consumeAsync(info, mConsumeFinishedListener);
                        Purchases(7);
                   }
                   
                   if (info.getSku().equals(ITEM09)) {


                       System.out.println("SKU_GAS \u5360\uc36c\ufffd\ufffd\u5360\uc38c\ufffd\ufffd\u5360\uc3d9\uc619\u5360\uc379\ufffd\uacd7\ufffd\u2464\ufffd\ufffd\u5360\ufffd \u5360\uc3d9\uc619\u5360\uc3d9\uc619\u5360\ufffd");
                       mHelper.consumeAsync(info, mConsumeFinishedListener);
                        Purchases(8);
                   }
                   
                   if (info.getSku().equals(ITEM10)) {


                       System.out.println("SKU_GAS \u5360\uc36c\ufffd\ufffd\u5360\uc38c\ufffd\ufffd\u5360\uc3d9\uc619\u5360\uc379\ufffd\uacd7\ufffd\u2464\ufffd\ufffd\u5360\ufffd \u5360\uc3d9\uc619\u5360\uc3d9\uc619\u5360\ufffd");
                       mHelper.consumeAsync(info, mConsumeFinishedListener);
                        Purchases(9);
                   }
        
           }
        };


        /**
         * Runs on the UI thread through the Handler and maps an index from 0 to 9 to its product
         * id; every case launches the same kind of flow with RC_REQUEST and
         * mPurchaseFinishedListener, so onActivityResult and the purchase listener treat all items
         * alike.
         */
        public void onLaunchPurchase(int iValue)
        {
        	System.out.println("onLaunchPurchase.");

            String payload = "";

        	switch (iValue) {
			case HANDLER_ITEM01:
				mHelper.launchPurchaseFlow(this, ITEM01, RC_REQUEST, mPurchaseFinishedListener, payload);
				break;
			case HANDLER_ITEM02:
				mHelper.launchPurchaseFlow(this, ITEM02, RC_REQUEST,
						mPurchaseFinishedListener, payload);
				break;
			case HANDLER_ITEM03:
				mHelper.launchPurchaseFlow(this, ITEM03, RC_REQUEST,
						mPurchaseFinishedListener, payload);
				break;
			case HANDLER_ITEM04:
				mHelper.launchPurchaseFlow(this, ITEM04, RC_REQUEST,
						mPurchaseFinishedListener, payload);
				break;
			case HANDLER_ITEM05:
				mHelper.launchPurchaseFlow(this, ITEM05, RC_REQUEST,
						mPurchaseFinishedListener, payload);
				break;
			case HANDLER_ITEM06:
				mHelper.launchPurchaseFlow(this, ITEM06, RC_REQUEST,
						mPurchaseFinishedListener, payload);
				break;
			case HANDLER_ITEM07:
				mHelper.launchPurchaseFlow(this, ITEM07, RC_REQUEST,
						mPurchaseFinishedListener, payload);
				break;
			case HANDLER_ITEM08:
				mHelper.launchPurchaseFlow(this, ITEM08, RC_REQUEST,
						mPurchaseFinishedListener, payload);
				break;
			case HANDLER_ITEM09:
				mHelper.launchPurchaseFlow(this, ITEM09, RC_REQUEST,
						mPurchaseFinishedListener, payload);
				break;
			case HANDLER_ITEM10:
				mHelper.launchPurchaseFlow(this, ITEM10, RC_REQUEST,
						mPurchaseFinishedListener, payload);
				break;
                        
			// Reached by HANDLER_SHOW_DIALOG and any index outside 0 to 9; no flow starts, so no
			// purchase callback follows.
			default:
				break;
			}
        }

        /**
         * Combines three device values into a UUID: the high 64 bits come from the Android ID's
         * String hashCode, and the low 64 bits put the device id's hashCode in the upper 32 bits,
         * OR-ed with the SIM serial's hashCode. For example, hashes of 1, 2 and 3 give
         * 00000000-0000-0001-0000-000200000003.
         */
        private String GetDevicesUUID(Context mContext) {
                final TelephonyManager tm = (TelephonyManager) mContext
                                .getSystemService(Context.TELEPHONY_SERVICE);
                final String tmDevice, tmSerial, androidId;
                // String concatenation turns a null result into the text null, so the hashCode
                // calls below never meet a null reference.
                tmDevice = "" + tm.getDeviceId();
                tmSerial = "" + tm.getSimSerialNumber();
                androidId = ""
                + android.provider.Settings.Secure.getString(getContentResolver(),
                                android.provider.Settings.Secure.ANDROID_ID);
                UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice
                                .hashCode() << 32) | tmSerial.hashCode());
                final String deviceId = deviceUuid.toString();
                System.out.println("UniqueDeviceIDActivity, UUID: " + deviceId);
                return deviceId;
        }

        /**
         * Public and static so it can be called without the activity instance and from any thread;
         * it only posts iValue as msg.what to the main-thread Handler, so the purchase flow itself
         * starts on the UI thread.
         */
        public static void OnRequest(final int iValue) 
        {
        	System.out.println("OnRequest call " + iValue);

        	// Any old thread can do this
        	Message msg = new Message();
        	msg.what = iValue;
			handler.sendMessage(msg);                       
        }

        /**
         * Opens strUrl with an ACTION_VIEW intent started from the activity stored in webActivity,
         * and the system picks the app that handles the URI; it needs onCreate to have set
         * webActivity first.
         */
        public static void OnMarket(final String strUrl) 
        {
				System.out.println("OnMarket.");

        	Intent i = new Intent(Intent.ACTION_VIEW);
		    i.setData(Uri.parse(strUrl));
		    webActivity.startActivity(i);
        }		
}
