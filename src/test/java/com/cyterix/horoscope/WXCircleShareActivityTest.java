/*
 * Drives WXCircleShareActivity under Robolectric by building it from an Intent that carries a
 * WXCircleShare extra, then checking the toast, whether the activity is finishing, and the Intent
 * it starts. The refusal test runs in a fixed order: first with no WeChat package registered,
 * then, after installWeChat, with an empty image list. The success test first registers capture
 * streams for the media rows the activity will write. It then waits until a started Intent is
 * queued and compares the server's request log, the outgoing ACTION_SEND_MULTIPLE Intent and the
 * saved bytes.
 */
package com.cyterix.horoscope;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.allania.horoscope.model.WXCircleShare;
import com.allania.horoscope.wxapi.WXCircleShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXCircleShareActivityTest {

    /** WeChat's signing certificate, which the WeChat SDK checks before it counts WeChat as installed. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302"
            + "383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355"
            + "040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564"
            + "313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f"
            + "706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a17"
            + "0d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f"
            + "6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f"
            + "6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e742047"
            + "75616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e06035504"
            + "03130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb13"
            + "23670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859"
            + "e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c37355"
            + "0ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c"
            + "8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad"
            + "341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93e"
            + "ce5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    @Before
    public void setUp() {
        // Runs before every test, so the TestServer.get() result already exists when the tests
        // build image URLs from starsBase() and check requests().
        TestServer.get();
    }

    /**
     * setup() creates, starts and resumes the activity, so any checks it makes while starting have
     * already run when it is returned. The content text is fixed so the send test can match it
     * against the Kdescription extra.
     */
    private static Activity share(List<String> images) {
        WXCircleShare share = new WXCircleShare(images);
        share.content = "分享一下";
        // The extra key must match the one the activity reads, and WXCircleShare travels as a
        // serializable extra.
        return Robolectric.buildActivity(WXCircleShareActivity.class,
                new Intent().putExtra("WX_CIRCLE_SHARE", share)).setup().get();
    }

    /**
     * Registers a package named com.tencent.mm with the certificate above on Robolectric's shadow
     * PackageManager, so the SDK sees both the expected name and the expected signature.
     */
    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    @Test
    public void refusesWithoutWeChatOrImages() {
        // This case runs before installWeChat, so the missing-client refusal is expected even
        // though the image list is not empty.
        List<String> images = Arrays.asList(TestServer.get().starsBase() + "files/seed/t4-refused.png");
        assertTrue(share(images).isFinishing());
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        installWeChat();
        // WeChat is registered now, so the empty image list, not the missing client, is what gets
        // rejected.
        assertTrue(share(new ArrayList<>()).isFinishing());
        assertEquals("分享内容不合法", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fetchesImagesInOrderThenOpensTimelineShare() {
        installWeChat();
        // With no media provider here, Robolectric numbers the inserted rows 1, 2: their streams are caught.
        ByteArrayOutputStream[] saved = {new ByteArrayOutputStream(), new ByteArrayOutputStream()};
        // Row Uri i + 1 maps to saved[i], so the first saved image must land in saved[0] and the
        // second in saved[1].
        for (int i = 0; i < 2; i++) {
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + (i + 1)), saved[i]);
        }
        String base = TestServer.get().starsBase() + "files/seed/";
        Activity activity = share(Arrays.asList(base + "t4-share-a.png", base + "t4-share-b.png"));
        // Fetching and saving happen asynchronously, so the test polls until a start Intent is
        // queued; peek leaves it queued for getNextStartedActivity below.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        List<String> requests = TestServer.get().requests();
        int a = requests.indexOf("GET /files/seed/t4-share-a.png");
        // indexOf gives -1 for a missing request, so a >= 0 rejects a missing first fetch, and b
        // must sit later in the log. For example, a = 0 and b = 1 passes, while a missing b gives
        // -1 and fails.
        assertTrue(a >= 0 && a < requests.indexOf("GET /files/seed/t4-share-b.png"));
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", send.getComponent().getClassName());
        assertEquals("分享一下", send.getStringExtra("Kdescription"));
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        for (int i = 0; i < 2; i++) {
            // The Uris must follow the image order, and each captured stream must have received at
            // least one byte.
            assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + (i + 1)), uris.get(i));
            assertTrue(saved[i].size() > 0);
        }
        // While the timeline screen is open the activity only shows a status text; receiving
        // RESULT_OK for the send Intent is what finishes it.
        assertEquals("分享中", ((TextView) activity.findViewById(R.id.fullscreen_content)).getText().toString());
        shadowOf(activity).receiveResult(send, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }
}
