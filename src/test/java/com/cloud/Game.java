/*
 * Stands in for the game: a resumed Activity registered with SDKController that logs each ad and
 * pay callback as text.
 */
package com.cloud;

import android.app.Activity;

import com.cloud.sdk.controls.SDKController;
import com.cloud.sdk.listeners.IAdListeners;
import com.cloud.sdk.listeners.IPayListeners;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The game's part in tests: a plain Activity and SDKController.init with listeners that record what they hear. */
public class Game implements IAdListeners, IPayListeners {
    /**
     * Each entry is a tag and then the arguments joined by spaces; a video ad failing with an
     * empty message logs "adFail video ".
     */
    public final List<String> heard = new ArrayList<>();
    /**
     * Field initializers run before the constructor body, so the Activity is already set up when
     * init receives it.
     */
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    public Game() {
        // Acts as both the ad and the pay listener; the six other listeners are null.
        SDKController.init(activity, this, this, null, null, null, null, null, null);
    }

    @Override
    public void doFail(String type, String msg) {
        heard.add("adFail " + type + " " + msg);
    }

    @Override
    public void doSuccess(int id, String orderId, String msg) {
        heard.add("success " + id + " " + orderId + " " + msg);
    }

    @Override
    public void doCancel(int id, String orderId) {
        heard.add("cancel " + id + " " + orderId);
    }

    @Override
    public void doFail(int id, String orderId, String msg) {
        heard.add("fail " + id + " " + orderId + " " + msg);
    }
}
