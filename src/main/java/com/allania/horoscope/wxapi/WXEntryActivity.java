/*
 * Receives callbacks from the WeChat SDK and completes WeChat login. Both onCreate and onNewIntent
 * pass the incoming intent to the shared IWXAPI, which calls back onReq or onResp on this
 * activity. On a successful SendAuth response, the authorization code is sent to the server
 * through ApiCenter.wxLogin. A returned User is saved as the current user, its account type,
 * number and token are copied into ApiCenter's static header fields, and MainActivity is started
 * in a fresh task. Cancel, denial and network failure just finish the activity.
 */
package com.allania.horoscope.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.cyterix.horoscope.MainActivity;
import com.cyterix.horoscope.utils.AppUtils;
import com.allania.horoscope.manager.WXUtils;
import com.allania.horoscope.model.CurrentUser;
import com.allania.horoscope.net.ApiCenter;
import com.allania.horoscope.net.model.User;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 微信登录界面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = WXEntryActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WXUtils.getInstance(this).getIwxapi().handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        WXUtils.getInstance(this).getIwxapi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i(TAG, "onReq :: req = " + baseReq);
        // Every request type falls to default, so requests are only logged.
        switch (baseReq.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.i(TAG, "onResp :: resp = " + baseResp);

        Log.i(TAG, "onResp :: errCode = " + baseResp.errCode);

        final WXEntryActivity activity = this;

        // Only the three listed codes act; any other error code leaves the activity open.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // An ERR_OK response that is not a login response does nothing but break, so the
                // activity stays open.
                if (baseResp instanceof SendAuth.Resp) {
                    final SendAuth.Resp sendAuthResp = (SendAuth.Resp) baseResp;
                    final String code = sendAuthResp.code;
                    Log.i(TAG, "onResp :: code received");
                    AppUtils.debugToast(this, "code:"+code+",openid:"+sendAuthResp.openId);

                    ApiCenter.init().wxLogin(code)
                            .enqueue(new Callback<User>() {
                                @Override
                                public void onResponse(Call<User> call, Response<User> response) {
                                    User user = response.body();
                                    // The call needs both a successful status and a non-null body;
                                    // otherwise only a debug toast appears before finishing.
                                    if (response.isSuccessful() && user != null) {
                                        CurrentUser currentUser = user.getModelUser();

                                        AppUtils.saveCurrentUser(currentUser);
                                        // Stored as strings by concatenating with an empty string,
                                        // so a null value becomes the text "null".
                                        ApiCenter.headerAccountType = "" + currentUser.getAccountType();
                                        ApiCenter.headerAccountNum = "" + currentUser.getAccountNum();
                                        ApiCenter.headerUserToken = "" + currentUser.getToken();

                                        AppUtils.debugToast(activity, "success:" + currentUser.getNickname());

                                        Intent intent = new Intent(activity, MainActivity.class);
                                        // NEW_TASK with CLEAR_TASK clears the existing task, so
                                        // MainActivity becomes the only screen and back does not
                                        // return to the login flow.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        activity.startActivity(intent);

                                    } else {
                                        AppUtils.debugToast(activity, "success?" + response.message());
                                    }
                                    // Runs after both branches, so this screen closes whether or
                                    // not login succeeded.
                                    activity.finish();
                                }

                                @Override
                                public void onFailure(Call<User> call, Throwable t) {
                                    AppUtils.debugToast(activity, "error:" + t.getMessage());
                                    activity.finish();
                                }
                            });

                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                AppUtils.debugToast(this, "user cancel");
                activity.finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                AppUtils.debugToast(this, "auth deny");
                activity.finish();
                break;
            default:
                break;
        }
    }

}
