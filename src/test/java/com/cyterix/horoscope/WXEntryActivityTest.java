/*
 * Checks the WeChat login path. With no WeChat registered, wxLogin only shows a toast. A SendAuth
 * response fed straight into WXEntryActivity.onResp exchanges its code with the test server,
 * stores one CurrentUser, fills ApiCenter's static headers and opens MainActivity in a cleared
 * task. Cancelled and denied responses only finish the activity.
 */
package com.cyterix.horoscope;

import android.content.Intent;

import com.allania.horoscope.manager.WXUtils;
import com.allania.horoscope.model.CurrentUser;
import com.allania.horoscope.net.ApiCenter;
import com.allania.horoscope.wxapi.WXEntryActivity;
import com.cyterix.horoscope.utils.AppUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    /**
     * Builds a resumed WXEntryActivity and hands it a response through onResp directly; code is
     * null for the failure cases.
     */
    private static WXEntryActivity answer(int errCode, String code) {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        activity.onResp(resp);
        return activity;
    }

    @Test
    public void loginExchangesCodeStoresUserAndOpensMain() {
        WXUtils.getInstance(RuntimeEnvironment.getApplication()).wxLogin(RuntimeEnvironment.getApplication());
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // These headers are static fields, so they are cleared first; otherwise values left over
        // from another test could satisfy the equality checks below.
        ApiCenter.headerAccountType = ApiCenter.headerAccountNum = ApiCenter.headerUserToken = null;
        WXEntryActivity activity = answer(BaseResp.ErrCode.ERR_OK, "code-t4-wx");
        TestServer.await(activity::isFinishing);
        assertTrue(TestServer.get().requests().contains("POST /v1/users/wx/login.json?code=code-t4-wx"));
        List<CurrentUser> stored = AppUtils.dao().getCurrentUserDao().loadAll();
        assertEquals(1, stored.size());
        CurrentUser user = stored.get(0);
        assertTrue(user.getNickname().startsWith("微信用户"));
        assertNotNull(user.getToken());
        assertEquals(user.getToken(), ApiCenter.headerUserToken);
        assertEquals(user.getAccountNum(), ApiCenter.headerAccountNum);
        assertEquals("wx", ApiCenter.headerAccountType);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Only the two task flags are masked, so other flags on the Intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                main.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        assertTrue(answer(BaseResp.ErrCode.ERR_USER_CANCEL, null).isFinishing());
        assertTrue(answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null).isFinishing());
    }
}
