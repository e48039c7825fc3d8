/*
 * Runs one game session as a smoke test: init with printing listeners, then login, a diamond
 * purchase, a toast read-out, the switch and version queries and a video ad. It asserts nothing,
 * so it fails only if a call throws.
 */
package com.cloud.example;

import android.app.Activity;

import com.cloud.sdk.controls.SDKController;
import com.cloud.sdk.listeners.IAdListeners;
import com.cloud.sdk.listeners.IPayListeners;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The game's part, as the README runs it: Robolectric starts the app from the manifest, then a plain
 * Activity calls SDKController as a game would.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() {
        // setup() takes the Activity through create, start and resume, as a game's screen would
        // be.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The ad listener prints only the type; the pay listener prints the order id and the
        // message.
        SDKController.init(activity, new IAdListeners() {
            @Override
            public void doFail(String type, String msg) {
                System.out.println("game: ad failed " + type);
            }
        }, new IPayListeners() {
            @Override
            public void doSuccess(int id, String orderId, String msg) {
                System.out.println("game: paid " + orderId + " " + msg);
            }

            @Override
            public void doCancel(int id, String orderId) {
                System.out.println("game: pay cancelled " + orderId);
            }

            @Override
            public void doFail(int id, String orderId, String msg) {
                System.out.println("game: pay failed " + orderId + " " + msg);
            }
        }, null, null, null, null, null, null);

        SDKController.login("");
        // In the test config, diamond id 1 costs 600.
        SDKController.pay("diamond", 1, "");
        System.out.println("game: toast " + ShadowToast.getTextOfLatestToast());
        System.out.println("game: video ads " + SDKController.isVideo() + ", version " + SDKController.getAppVersion());
        SDKController.showAd("video", "1");
    }
}
