/*
 * Robolectric tests for StarDetailActivity. The activity is opened with a sign in STAR_NAME and
 * fetches that sign's symbol data from the server. The tests check the filled labels, the retry
 * that the no-data text starts for a sign with no data, and the spinner giving way to the no-data
 * text when the fetch fails.
 */
package com.cyterix.horoscope;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.cyterix.horoscope.activity.StarDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StarDetailActivityTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    /**
     * Builds the activity through full setup with only STAR_NAME set.
     */
    private static StarDetailActivity open(String star) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StarDetailActivity.class).putExtra("STAR_NAME", star);
        return Robolectric.buildActivity(StarDetailActivity.class, intent).setup().get();
    }

    private static String text(StarDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signDetailShowsTheSymbolData() {
        StarDetailActivity activity = open("白羊座");
        // Waits until the symbol text is non-empty, which shows the fetched data has been applied.
        TestServer.await(() -> text(activity, R.id.tv_symbol).length() > 0);

        assertEquals("白羊座", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("白羊座", text(activity, R.id.s_title));
        assertEquals("3月21日-4月19日", text(activity, R.id.tv_boron_time));
        assertEquals("火星", text(activity, R.id.tv_quardian));
        assertEquals("火象星座", text(activity, R.id.tv_property));
        assertEquals("♈ 公羊", text(activity, R.id.tv_symbol));
        assertEquals("勇气、冲劲", text(activity, R.id.tv_represent));
        assertEquals("白羊座的情人：", text(activity, R.id.tv_label_lover));
        assertEquals("狮子座、射手座", text(activity, R.id.tv_lover));
        assertEquals("白羊座的个性：", text(activity, R.id.tv_label_characters));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_content).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_data).getVisibility());
        // The last request in the log is the symbol fetch for this sign.
        assertEquals("GET /enter.php/Api/Star/symbol/id/白羊座", TestServer.get().requests().get(TestServer.get().requests().size() - 1));
    }

    @Test
    public void noDataTextRetriesTheFetch() {
        // 蛇夫座 has no data, so the no-data text appears and the main content stays hidden.
        StarDetailActivity activity = open("蛇夫座");
        View noData = activity.findViewById(R.id.tv_no_data);
        TestServer.await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.main_content).getVisibility());

        int from = TestServer.get().requests().size();
        // The tap hides the no-data text at once. The first request after it is the symbol
        // refetch, and the no-data text then shows again.
        noData.performClick();
        assertEquals(View.GONE, noData.getVisibility());
        TestServer.await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("GET /enter.php/Api/Star/symbol/id/蛇夫座", TestServer.get().requests().get(from));
    }

    @Test
    public void failedFetchShowsNoDataInPlaceOfTheSpinner() {
        // With the server offline, the failed fetch hides the progress bar and shows the no-data
        // text.
        TestServer.offline(() -> {
            StarDetailActivity activity = open("白羊座");
            TestServer.await(() -> activity.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        });
    }
}
