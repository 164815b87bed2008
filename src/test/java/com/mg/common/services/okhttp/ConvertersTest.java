/*
 * Checks how ModelApiUtil's API turns GameServer answers into Java values. Services declared with
 * a bean type come back parsed, with result and message filled even on a refusal. Services
 * declared as String return the body untouched for the caller to parse. Each call blocks through
 * toBlocking().first(), so no looper waiting is needed.
 */
package com.mg.common.services.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.response.BaseResponse;
import com.mg.werewolfandroid.TestApp;
import com.torratix.greendao.MRoleBean;
import com.torratix.greendao.MUserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ModelApiUtil's converters on the stand-in's real answers: String services get the raw body, bean services Gson. */
@RunWith(RobolectricTestRunner.class)
public class ConvertersTest {

    @Test
    public void beanServicesAreReadIntoTheirTypes() {
        // Only the server address is needed here; the role list is fetched without a login.
        TestApp.server();
        BaseResponse<MRoleBean> roles = ModelApiUtil.getInstance().getApi()
                .GetRoleListService(MapParamsProxy.Builder().builder()).toBlocking().first();
        assertEquals("1", roles.result);
        assertEquals("村民", roles.list.get(0).getRolename());

        MUserInfoBean refused = ModelApiUtil.getInstance().getApi().LoginService(MapParamsProxy.Builder()
                .addParam("username", "13800138000").addParam("password", "x").addParam("logintype", "1").builder())
                .toBlocking().first();
        // A wrong password still parses into the bean as result "0" with the server's message,
        // rather than as an error.
        assertEquals("0", refused.result);
        assertEquals("密码错误", refused.message);
    }

    @Test
    public void stringServicesGetTheRawBody() {
        // This service needs a logged-in user, so login() runs first, which also starts the
        // server.
        TestApp.login();
        String body = ModelApiUtil.getInstance().getApi()
                .GetFriendBlackListService(MapParamsProxy.Builder().builder()).toBlocking().first();
        JsonObject json = new JsonParser().parse(body).getAsJsonObject();
        assertEquals("1", json.get("result").getAsString());
        assertTrue(json.has("list"));
    }
}
