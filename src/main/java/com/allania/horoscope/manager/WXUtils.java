package com.allania.horoscope.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login and sharing through the WeChat SDK.
 */
public class WXUtils {

    /**
     * The app's WeChat app id. The code names none, so this is a placeholder: put the id the
     * WeChat open platform gave the app here.
     */
    public static final String APP_ID = "wx0000000000000000";

    /** Edge in pixels of the shared page's thumbnail, small enough for the SDK's size limit. */
    private static final int THUMB_SIZE = 150;

    private static WXUtils instance;

    private final Context appContext;
    private final IWXAPI iwxapi;

    private WXUtils(Context context) {
        appContext = context;
        iwxapi = WXAPIFactory.createWXAPI(context, APP_ID, true);
        iwxapi.registerApp(APP_ID);
    }

    /**
     * One instance per application: a new Application (as a test host makes) gets a new one.
     */
    public static synchronized WXUtils getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new WXUtils(context.getApplicationContext());
        }
        return instance;
    }

    public IWXAPI getIwxapi() {
        return iwxapi;
    }

    /**
     * Asks WeChat for an authorization code. The answer comes back in WXEntryActivity.onResp.
     */
    public void wxLogin(Context context) {
        if (!iwxapi.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "horoscope_wx_login";
        iwxapi.sendReq(req);
    }

    /**
     * Shares a web page with the image at imageUrl as its thumbnail: type 0 to a chat, type 1 to
     * the timeline. The image is fetched first; if it cannot be, the page is shared without it.
     */
    public void sharePage(Activity activity, final String url, final String title, final String description,
                          String imageUrl, final int type) {
        Glide.with(activity)
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        sendPage(url, title, description, bitmap, type);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        sendPage(url, title, description, null, type);
                    }
                });
    }

    private void sendPage(String url, String title, String description, Bitmap thumb, int type) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        iwxapi.sendReq(req);
    }
}
