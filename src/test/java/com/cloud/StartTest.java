/*
 * Checks app start from the manifest: the application class, a configured price, the vivo app id
 * and the app version.
 */
package com.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cloud.sdk.controls.SDKController;
import com.cloud.sdk.vivopay.Config;
import com.cloud.sdk.vivopay.MyAppApplication;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsFromTheManifestWithTheConfiguredVivoAdapter() {
        // Robolectric builds the Application class the manifest names, here MyAppApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyAppApplication);
        // The VivoPayAd pay config prices diamond id 1 at 600.
        assertEquals(600, SDKController.getPayConfig("VivoPayAd").getCommodityPrice("diamond", 1));
        assertEquals(Config.APP_ID, VivoUnionSDK.appId);
        assertEquals("1.0", SDKController.getAppVersion());
    }
}
