/*
 * Robolectric tests for StarSymbolActivity, which is opened with a sign name in the STAR_NAME
 * extra and fills its views from the symbol endpoint of the local server that TestServer starts.
 * Each test builds the activity through open, then drives the main looper with TestServer.await
 * until a visibility change shows the fetch is over. It then checks texts, the request log and the
 * analytics lines captured by ShadowLog. The tests cover the filled screen and sharing, the retry
 * from the no-data view, the detail ad staying away after a click today, and a failed fetch.
 */
package com.cyterix.horoscope;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyterix.horoscope.model.ADUnit;
import com.cyterix.horoscope.utils.CommonDefine;
import com.cyterix.horoscope.utils.HelperUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StarSymbolActivityTest {

    @Before
    public void setUp() {
        // Getting the server first sets the URL system properties before the activity's API
        // classes load, and clearing ShadowLog keeps ad events from earlier tests out of
        // detailAdEvent.
        TestServer.get();
        ShadowLog.clear();
    }

    private static StarSymbolActivity open(String star) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StarSymbolActivity.class).putExtra("STAR_NAME", star);
        // setup() takes the activity through create, start, resume and visible, but responses
        // still arrive later on the main looper, hence the await calls after open.
        return Robolectric.buildActivity(StarSymbolActivity.class, intent).setup().get();
    }

    private static String text(StarSymbolActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean detailAdEvent() {
        // True if any logged analytics line names both on_ad_trigger and the detail unit id,
        // whatever its action.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(l -> l.msg.contains("on_ad_trigger") && l.msg.contains(ADUnit.DETAIL.id));
    }

    @Test
    public void showsSymbolSharesScreenshotAndNoAdOnFirstOpen() {
        StarSymbolActivity activity = open("狮子座");
        // main_content turns visible once the symbol data is bound, so waiting on it marks the end
        // of the fetch.
        TestServer.await(() -> activity.findViewById(R.id.main_content).getVisibility() == View.VISIBLE);
        assertEquals("狮子座的个性标签", text(activity, R.id.s_title));
        assertEquals("♌ 狮子", text(activity, R.id.tv_symbol));
        assertEquals("太阳", text(activity, R.id.tv_quardian));
        assertEquals("狮子座的情人：", text(activity, R.id.tv_label_lover));
        assertTrue(TestServer.get().requests().contains("GET /enter.php/Api/Star/symbol/id/狮子座"));
        // On the first open the activity logs no detail ad event at all.
        assertFalse(detailAdEvent());

        File png = new File(CommonDefine.APP_SDCARD_FOLDER, "share.png");
        // Deleting first means the length check below proves the share click wrote the file, not a
        // run before it.
        png.delete();
        activity.findViewById(R.id.img_share).performClick();
        // Half a second of looper time lets the posted screenshot and share steps run before the
        // file and intent are checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(png.length() > 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, and the subject and action are
        // read from that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("狮子座个性标签", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Intent.ACTION_SEND, send.getAction());
    }

    @Test
    public void noDataRetriesOnTap() {
        // This sign gets no symbol data, so the no-data view appears; the path string is used to
        // count its requests.
        String path = "GET /enter.php/Api/Star/symbol/id/蛇夫座";
        StarSymbolActivity activity = open("蛇夫座");
        View noData = activity.findViewById(R.id.tv_no_data);
        TestServer.await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.main_content).getVisibility());
        // Counting before the tap, instead of assuming one earlier request, keeps the check right
        // however many were sent on open.
        long sent = TestServer.get().requests().stream().filter(path::equals).count();
        noData.performClick();
        // The tap hides the no-data view at once, before the retry's response comes back.
        assertEquals(View.GONE, noData.getVisibility());
        TestServer.await(() -> noData.getVisibility() == View.VISIBLE);
        // Exactly one more request proves the tap sent a single retry.
        assertEquals(sent + 1, TestServer.get().requests().stream().filter(path::equals).count());
    }

    @Test
    public void noInterstitialWhenClickedTodayAfterFirstOpen() {
        Context app = RuntimeEnvironment.getApplication();
        HelperUtils helper = HelperUtils.getInstance();
        // The app counts as opened before and a detail ad click is recorded for today, the two
        // conditions under which no detail ad may be triggered.
        helper.saveBoolean(app, "is_first_open", false);
        helper.statAd(app, HelperUtils.AdAction.CLICKED, ADUnit.DETAIL.id);
        // Cleared after statAd so the event statAd itself logs is not taken for one from the
        // activity.
        ShadowLog.clear();
        open("狮子座");
        // idle() runs only what is already queued, so this checks the ad decision made while the
        // activity starts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(detailAdEvent());
    }

    @Test
    public void failedFetchShowsNoDataInPlaceOfTheSpinner() {
        // With every request dropped the fetch fails, and the no-data view must take the spinner's
        // place, leaving the progress bar GONE rather than spinning.
        TestServer.offline(() -> {
            StarSymbolActivity activity = open("狮子座");
            TestServer.await(() -> activity.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        });
    }
}
