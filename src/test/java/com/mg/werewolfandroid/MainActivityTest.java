/*
 * Opens MainActivity against the running GameServer and follows the service it starts. The XMPP
 * address is stored first. The service is then built from the started intent and given a start
 * command, and the test waits until the connection registered under that address has
 * authenticated.
 */
package com.mg.werewolfandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mg.base.BaseApplication;
import com.mg.common.xmpp.SmackConnection;
import com.mg.common.xmpp.SmackService;
import com.mg.standin.GameServer;
import com.torratix.commonutils.SharedPreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MainActivity, the test screen: it starts SmackService, which connects to the stored XMPP server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensAndStartsTheChatService() {
        GameServer server = TestApp.server();
        // the XMPP address the settings answer gives the app at start
        SharedPreUtils.setString(BaseApplication.getContext(), "openfireurl", server.xmppAddress());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(main.findViewById(R.id.btnCreateMuc));

        // Robolectric records started services without running them, so the intent is taken and
        // the service is built from it here.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SmackService.class.getName(), start.getComponent().getClassName());
        // Flags 0 and start id 1 are what a service receives on its first start.
        Robolectric.buildService(SmackService.class, start).create().startCommand(0, 1);
        TestApp.waitFor("the XMPP connection", () -> {
            // Connections are kept by server address, so the same xmppAddress stored in the
            // settings finds this one.
            SmackConnection c = SmackService.hashMapConnection.get(server.xmppAddress());
            return c != null && c.getmConnection().isAuthenticated();
        });
    }
}
