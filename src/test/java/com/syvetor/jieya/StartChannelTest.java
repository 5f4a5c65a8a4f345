/*
 * Checks that the app-info service reports the stat constant statNum02 as its channel id by
 * default. It also checks that in debug mode a value put in the media-store key-value store
 * becomes the channel id once the service is refreshed.
 */
package com.syvetor.jieya;

import static org.junit.Assert.assertEquals;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.IAppInfoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.Flags;
import unnamed.MediaStoreKv;
import unnamed.StatConstants;

/** Channel identification: no channel entry in this APK, so the default, or a debug build's own. */
@RunWith(RobolectricTestRunner.class)
public class StartChannelTest {

    @Test
    public void channelIsTheDefaultElseADebugBuildsOverride() {
        IAppInfoService info = ComponentManager.Companion.getInstance().getAppInfoService();
        assertEquals(String.valueOf(StatConstants.statNum02), info.getChannelId());

        // Debug mode on, a stored 1234 and a refresh() together make the service answer 1234
        // instead of the default.
        Flags.isDebugMode = true;
        MediaStoreKv.getInstance().put("", "1234");
        info.refresh();
        assertEquals("1234", info.getChannelId());
        Flags.isDebugMode = false;
    }
}
