/*
 * Checks the request encoding built by MapParamsProxy.Builder. Whatever is added, the map holds
 * only the one encrypted field. Decoding that field yields the added params, fields the builder
 * always adds (platform, version, channel, bundle id and install id), and the user id once someone
 * is logged in. decode reverses the encoding step by step, so a change on either side fails here.
 */
package com.mg.common.services.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.Base64;

import com.mg.base.BaseApplication;
import com.torratix.commonutils.Des;
import com.torratix.commonutils.Installation;
import com.torratix.greendao.MUserInfoBean;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request protocol: every call sends its params as Base64(DES("werewolf", JSON)) in the field "json". */
@RunWith(RobolectricTestRunner.class)
public class MapParamsProxyTest {

    private static JsonObject decode(Map<String, Object> params) throws Exception {
        // The field is Base64 text of the DES output, so it is Base64-decoded before decryption
        // and read as UTF-8 JSON after it.
        byte[] raw = Base64.decode((String) params.get("json"), Base64.DEFAULT);
        return new JsonParser().parse(new String(new Des("werewolf").decrypt(raw), "utf-8")).getAsJsonObject();
    }

    @Test
    public void paramsAreEncryptedWithTheCommonFields() throws Exception {
        Map<String, Object> params = MapParamsProxy.Builder().addParam("phone", "13800000000").builder();
        // A single entry means the plain params are not also sent alongside the encrypted field.
        assertEquals(1, params.size());
        JsonObject json = decode(params);
        assertEquals("13800000000", json.get("phone").getAsString());
        assertEquals("2", json.get("platform").getAsString());
        assertEquals(19, json.get("version").getAsInt());
        assertEquals("anzhi", json.get("channel").getAsString());
        assertEquals("com.mg.werewolfandroid", json.get("bundleid").getAsString());
        // The udid must equal the per-install id, so it is compared against Installation rather
        // than a fixed value.
        assertEquals(Installation.getID(BaseApplication.getContext()), json.get("udid").getAsString());
        assertFalse("no user is logged in", json.has("userid"));
    }

    @Test
    public void loggedInUserIdIsSent() throws Exception {
        MUserInfoBean user = new MUserInfoBean();
        user.setUserid("42");
        // Setting the bean on the application is enough, because the builder takes the current
        // user each time it builds.
        BaseApplication.getInstance().setUserInfoBean(user);
        assertEquals("42", decode(MapParamsProxy.Builder().builder()).get("userid").getAsString());
    }

    @Test
    public void installationIdIsKeptPerInstall() {
        // Two reads in a row must give the same id; a new id on each call would change the udid
        // sent with every request.
        String id = Installation.getID(BaseApplication.getContext());
        assertEquals(id, Installation.getID(BaseApplication.getContext()));
    }
}
