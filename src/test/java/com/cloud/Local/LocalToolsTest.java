/*
 * Checks LocalTools storage rules: repeated writes keep the first string, int and float but the
 * last boolean, and missing keys give fixed defaults.
 */
package com.cloud.Local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cloud.Game;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalToolsTest {

    @Before
    public void start() {
        // Building a Game runs SDKController.init with a live Activity before each test.
        new Game();
    }

    @Test
    public void strIntAndFloatKeepTheFirstValueBoolTakesTheLast() {
        LocalTools.setLocalDataStr("s", "first");
        LocalTools.setLocalDataStr("s", "second");
        LocalTools.setLocalDataInt("i", 1);
        LocalTools.setLocalDataInt("i", 2);
        LocalTools.setLocalDataFloat("f", 1.5f);
        LocalTools.setLocalDataFloat("f", 2.5f);
        LocalTools.setLocalDataBool("b", true);
        LocalTools.setLocalDataBool("b", false);
        // Worked case: "first" then "second" reads "first", 1 then 2 reads 1, 1.5 then 2.5 reads
        // 1.5, but true then false reads false.
        assertEquals("first", LocalTools.getLocalDataStr("s"));
        assertEquals(1, LocalTools.getLocalDataInt("i"));
        assertEquals(1.5f, LocalTools.getLocalDataFloat("f"), 0);
        assertFalse(LocalTools.getLocalDataBool("b"));
        assertTrue(LocalTools.isKey("b"));
    }

    @Test
    public void missingKeysGiveTheDefaults() {
        assertFalse(LocalTools.isKey("none"));
        // A missing string key gives "no", not null or an empty string.
        assertEquals("no", LocalTools.getLocalDataStr("none"));
        assertEquals(0, LocalTools.getLocalDataInt("none"));
        assertEquals(0f, LocalTools.getLocalDataFloat("none"), 0);
        assertFalse(LocalTools.getLocalDataBool("none"));
    }
}
