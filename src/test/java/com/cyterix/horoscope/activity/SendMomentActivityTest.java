/*
 * Logs in, builds SendMomentActivity, adds one photo through the gallery pick flow and sends a
 * text. It then checks the success toast and the POST request. Through ApiCenter, it also checks
 * that the newest moment listed for id 3 holds that text and one photo.
 */
package com.cyterix.horoscope.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.GridView;

import com.allania.horoscope.net.ApiCenter;
import com.allania.horoscope.net.model.Moment;
import com.cyterix.horoscope.R;
import com.cyterix.horoscope.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SendMomentActivityTest {

    @Test
    public void sendsTextAndGalleryPhotoAsMultipart() throws Exception {
        TestServer.login("code-carol");
        SendMomentActivity activity = Robolectric.buildActivity(SendMomentActivity.class).setup().get();
        Uri uri = Uri.parse("content://media/external/images/media/42");
        // A real 64 by 48 PNG is encoded so the activity can decode what it reads from the content
        // Uri; the supplier returns a fresh stream each time the Uri is opened.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));

        activity.findViewById(R.id.btn_add_photo).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result carries only the Uri as its data, which is how the registered bytes
        // reach the activity.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(1, ((GridView) activity.findViewById(R.id.grid_photos)).getAdapter().getCount());
        ((android.widget.EditText) activity.findViewById(R.id.edit_text)).setText("今天的星空");
        activity.findViewById(R.id.btn_send).performClick();

        TestServer.await(activity::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.get().requests().contains("POST /v1/moments.json?content=今天的星空"));
        // Reading the moment back confirms that the server stored it, not only that a request was
        // sent.
        Moment sent = ApiCenter.init().userMoments("3", 1).execute().body().moments.get(0);
        assertEquals("今天的星空", sent.content);
        assertEquals(1, sent.photos.length);
    }
}
