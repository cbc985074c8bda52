package com.jalterel.browser.util;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class RomUtilsTest {

    @After
    public void tearDown() {
        ShadowSystemProperties.reset();
    }

    @Test
    public void theRomTypeFollowsTheSystemProperties() {
        assertEquals("sys_other", RomUtils.getRomType());
        ShadowSystemProperties.override("ro.build.display.id", "Flyme 8.1.5.0A");
        assertEquals("sys_flyme", RomUtils.getRomType());
        ShadowSystemProperties.override("ro.vivo.os.version", "11.0");
        assertEquals("sys_vivo", RomUtils.getRomType());
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_10.1");
        assertEquals("sys_emui", RomUtils.getRomType());
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V125");
        assertEquals("sys_miui", RomUtils.getRomType());
    }
}
