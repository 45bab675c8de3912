/*
 * Robolectric tests for the five period pages of HoroscopeActivity: today, tomorrow, week, month
 * and year. Each test opens the activity for a sign through intent extras and switches pages by
 * tapping the tab strip. It then reads the shown views and counts matching entries in the
 * TestServer request log to tell a fresh fetch from a reused stored copy. Some tests first rewrite
 * the stored Horoscope copies through HelperUtils, changing update_time or the index fields, and
 * then open a new activity to drive the staleness and meter rules. TYPES, KEYS and PAGES are
 * parallel arrays: index i is also the tab position that page() taps.
 */
package com.cyterix.horoscope;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterix.horoscope.activity.HoroscopeActivity;
import com.cyterix.horoscope.activity.StarDetailActivity;
import com.cyterix.horoscope.model.Horoscope;
import com.cyterix.horoscope.utils.HelperUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FortuneTest {

    /**
     * Period names exactly as they appear in the request query string, so fetches() can match
     * them.
     */
    private static final String[] TYPES = {"today", "tomorrow", "week", "month", "year"};
    /**
     * Keys under which HelperUtils stores each period's Horoscope; tests load and resave them to
     * age or rewrite the saved copy.
     */
    private static final String[] KEYS = {"h_today", "h_tomorrow", "h_week", "h_month", "h_year"};
    /**
     * Fragment class hosting each tab, used by page() to find the view of the page just selected.
     */
    private static final Class<?>[] PAGES = {FragmentToday.TodayFragment.class, FragmentTomorrow.TomorrowFragment.class,
            FragmentWeek.WeekFragment.class, FragmentMonth.MonthFragment.class, FragmentYear.YearFragment.class};

    /**
     * Obtains the shared TestServer before each test, so the test runs against it from the start.
     */
    @Before
    public void setUp() {
        TestServer.get();
    }

    /**
     * Runs the full create-to-resume setup with the sign in STAR_NAME and a fixed range in
     * STAR_DATE. Each call builds a new activity, so any reuse between calls can only come from
     * stored data.
     */
    private static HoroscopeActivity open(String star) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HoroscopeActivity.class)
                .putExtra("STAR_NAME", star).putExtra("STAR_DATE", "5.21-6.21");
        return Robolectric.buildActivity(HoroscopeActivity.class, intent).setup().get();
    }

    /** Taps the page's tab and waits until the page shows its content or the no-data text. */
    private static View page(HoroscopeActivity activity, int position) {
        // The strip's first child holds one clickable view per tab, in page order.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.pager_tab_strip)).getChildAt(0);
        strip.getChildAt(position).performClick();
        // Runs queued main-looper work so the page change and fragment transaction finish before
        // the fragments are searched.
        shadowOf(getMainLooper()).idle();
        View view = null;
        // The matching fragment must already exist here; if several match, the last one in the
        // manager's list is used.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (PAGES[position].isInstance(f)) {
                view = f.getView();
            }
        }
        // Copied into an effectively final local so the lambda below can capture it.
        View page = view;
        TestServer.await(() -> page.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE
                || page.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        return page;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Counts requests from index from to the end of the log that exactly equal the horoscope GET
     * for this star and type. For example, with 10 logged requests and from = 7, only the last 3
     * are checked. Callers take from as the log size before the action.
     */
    private static int fetches(int from, String star, String type) {
        List<String> requests = TestServer.get().requests();
        int n = 0;
        for (String r : requests.subList(from, requests.size())) {
            n += r.equals("GET /enter.php/Api/Horoscope/" + star + "/?type=" + type) ? 1 : 0;
        }
        return n;
    }

    /**
     * Formats the current date shifted by offset days, in the default time zone. For example,
     * offset 1 with "yyyy年MM月dd日" gives tomorrow's full date.
     */
    private static String day(int offset, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    /**
     * Loads the stored copy, replaces only its update_time and saves it back, so the next opened
     * activity sees an aged or re-ranged copy.
     */
    private static void setUpdateTime(String key, String time) {
        HelperUtils helper = HelperUtils.getInstance();
        Horoscope h = helper.getHoroscope(RuntimeEnvironment.getApplication(), key);
        h.setUpdate_time(time);
        helper.saveHoroscope(RuntimeEnvironment.getApplication(), h, key);
    }

    /**
     * Returns the resource id that the ImageView's drawable was created from, as recorded by
     * Robolectric's drawable shadow.
     */
    private static int imageRes(View page, int id) {
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void fortuneShowsSignAndEveryPeriodAndOpensSignDetail() {
        // Baseline size of the log, so only requests made by this test's activity are counted.
        int from = TestServer.get().requests().size();
        HoroscopeActivity activity = open("双子座");

        assertEquals("双子座", text(activity.getWindow().getDecorView(), R.id.txt_name));
        assertEquals("Gemini 5.21-6.21", text(activity.getWindow().getDecorView(), R.id.txt_date));
        assertEquals(R.mipmap.white_star_2, shadowOf(((ImageView) activity.findViewById(R.id.img_icon)).getDrawable()).getCreatedFromResId());
        // Opening the activity records the sign as default_star in the "horoscope" preferences.
        assertEquals("双子座", activity.getSharedPreferences("horoscope", 0).getString("default_star", null));

        String d = "yyyy年MM月dd日";
        // Expected title per tab. The week entry is null because its date range is checked by a
        // pattern instead.
        String[] titles = {"双子座" + day(0, d) + "运势", "双子座" + day(1, d) + "运势", null,
                "双子座" + day(0, "yyyy年MM月") + "运势", "双子座" + day(0, "yyyy年") + "运势"};
        for (int i = 0; i < TYPES.length; i++) {
            View page = page(activity, i);
            if (titles[i] != null) {
                assertEquals(titles[i], text(page, R.id.title));
            } else {
                // The week title is the sign, then a start and an end as MM月dd日 joined by a
                // hyphen, then 周运势.
                assertTrue(text(page, R.id.title).matches("双子座\\d\\d月\\d\\d日-\\d\\d月\\d\\d日周运势"));
            }
            // Counted from the start of the test, so each period has been fetched exactly once by
            // the time its page is shown.
            assertEquals(1, fetches(from, "双子座", TYPES[i]));
        }

        // Returns to the today tab; page() waits for it to show content again.
        View today = page(activity, 0);
        // Tapping the icon starts StarDetailActivity for the same sign.
        today.findViewById(R.id.icon).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StarDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("双子座", next.getStringExtra("STAR_NAME"));
        // The fast-match view's own text is passed on as STAR_NAME to the activity it starts.
        today.findViewById(R.id.tv_fast_match).performClick();
        assertEquals(text(today, R.id.tv_fast_match), shadowOf(activity).getNextStartedActivity().getStringExtra("STAR_NAME"));
    }

    @Test
    public void eachPeriodIsReusedForItsStarAndPeriodAndRefetchedOtherwise() {
        // First pass loads and stores all five periods.
        HoroscopeActivity first = open("双子座");
        for (int i = 0; i < TYPES.length; i++) {
            page(first, i);
        }
        int from = TestServer.get().requests().size();
        // A second activity for the same sign shows every page from the stored copies without any
        // new request.
        HoroscopeActivity again = open("双子座");
        for (int i = 0; i < TYPES.length; i++) {
            assertEquals(View.VISIBLE, page(again, i).findViewById(R.id.content_layout).getVisibility());
            assertEquals(0, fetches(from, "双子座", TYPES[i]));
        }

        // Ages each copy past its period: today marked yesterday, tomorrow marked today, week
        // covering the seven days ending yesterday, month about 40 days back, year about 400 days
        // back. Each period must then be fetched again, once.
        String d = "yyyy年MM月dd日";
        String[] stale = {day(-1, d), day(0, d), day(-7, d) + "-" + day(-1, d),
                day(-40, "yyyy年MM月"), day(-400, "yyyy年")};
        for (int i = 0; i < TYPES.length; i++) {
            setUpdateTime(KEYS[i], stale[i]);
        }
        from = TestServer.get().requests().size();
        HoroscopeActivity refreshed = open("双子座");
        for (int i = 0; i < TYPES.length; i++) {
            page(refreshed, i);
            assertEquals(1, fetches(from, "双子座", TYPES[i]));
        }

        from = TestServer.get().requests().size();
        // Copies stored for another sign are not used: each period is fetched once for 狮子座, and
        // its titles start with that sign.
        HoroscopeActivity other = open("狮子座");
        for (int i = 0; i < TYPES.length; i++) {
            assertTrue(text(page(other, i), R.id.title).startsWith("狮子座"));
            assertEquals(1, fetches(from, "狮子座", TYPES[i]));
        }
    }

    @Test
    public void weekCopyIsReusedOnlyWhileTodayIsInsideItsRange() {
        // Loads the week page once so a stored week copy exists to edit.
        page(open("双子座"), 2);
        String d = "yyyy年MM月dd日";
        // The cases are a range from today to today, which contains today and is reused; a range
        // starting tomorrow, which is fetched again; and a single date with no hyphen, which is
        // also fetched again.
        String[] ranges = {day(0, d) + "-" + day(0, d), day(1, d) + "-" + day(7, d), day(0, d)};
        boolean[] reused = {true, false, false};
        for (int i = 0; i < ranges.length; i++) {
            setUpdateTime("h_week", ranges[i]);
            int from = TestServer.get().requests().size();
            View week = page(open("双子座"), 2);
            // The range is the assertion message, so a failure names its case.
            assertEquals(ranges[i], reused[i] ? 0 : 1, fetches(from, "双子座", "week"));
            if (reused[i]) {
                // A reused copy keeps its stored range, shown in the title as MM月dd日 dates.
                assertEquals("双子座" + day(0, "MM月dd日") + "-" + day(0, "MM月dd日") + "周运势", text(week, R.id.title));
            }
        }
    }

    @Test
    public void indexMetersFollowTheirTwentyPointLevels() {
        // Opening on today and then showing tab 1 ensures stored copies exist under h_today and
        // h_tomorrow for the edits below.
        page(open("双子座"), 1);
        HelperUtils helper = HelperUtils.getInstance();
        // Row 0 is written to today and row 1 to tomorrow, in the order overview, health, love,
        // work, wealth. The asserts map each value to a level: 20%→rb_1, 21%→rb_2, 60%→rb_3,
        // 61%→rb_4, 100%→rb_5. For tomorrow, 0%→rb_1, 40%→rb_2, 41%→rb_3 and 101%→rb_1, while "x"
        // leaves no drawable.
        String[][] indexes = {{"20%", "21%", "60%", "61%", "100%"}, {"0%", "40%", "41%", "101%", "x"}};
        for (int i = 0; i < 2; i++) {
            Horoscope h = helper.getHoroscope(RuntimeEnvironment.getApplication(), KEYS[i]);
            h.setOverview_index(indexes[i][0]);
            h.setHealth_index(indexes[i][1]);
            h.setLove_index(indexes[i][2]);
            h.setWork_index(indexes[i][3]);
            h.setWealth_index(indexes[i][4]);
            helper.saveHoroscope(RuntimeEnvironment.getApplication(), h, KEYS[i]);
        }
        HoroscopeActivity activity = open("双子座");
        View today = page(activity, 0);
        assertEquals(R.anim.rb_1, imageRes(today, R.id.rb_overview_index));
        assertEquals(R.anim.rb_2, imageRes(today, R.id.rb_health_index));
        assertEquals(R.anim.rb_3, imageRes(today, R.id.rb_love_index));
        assertEquals(R.anim.rb_4, imageRes(today, R.id.rb_work_index));
        assertEquals(R.anim.rb_5, imageRes(today, R.id.rb_wealth_index));
        // The label shows the stored index string unchanged.
        assertEquals("61%", text(today, R.id.tv_work_index));
        View tomorrow = page(activity, 1);
        assertEquals(R.anim.rb_1, imageRes(tomorrow, R.id.rb_overview_index));
        assertEquals(R.anim.rb_2, imageRes(tomorrow, R.id.rb_health_index));
        assertEquals(R.anim.rb_3, imageRes(tomorrow, R.id.rb_love_index));
        assertEquals(R.anim.rb_1, imageRes(tomorrow, R.id.rb_work_index));
        assertNull(((ImageView) tomorrow.findViewById(R.id.rb_wealth_index)).getDrawable());
    }

    @Test
    public void noDataTextRetriesTheFetch() {
        // The server has no data for 蛇夫座, so every tab settles on the no-data text.
        HoroscopeActivity activity = open("蛇夫座");
        for (int i = 0; i < TYPES.length; i++) {
            View page = page(activity, i);
            View noData = page.findViewById(R.id.tv_no_data);
            assertEquals(View.VISIBLE, noData.getVisibility());
            // Baseline taken per tab, so only the retry triggered by this tap is counted.
            int from = TestServer.get().requests().size();
            String type = TYPES[i];
            // Tapping the no-data text re-requests that period exactly once; with still no data,
            // the text is shown again.
            noData.performClick();
            TestServer.await(() -> fetches(from, "蛇夫座", type) == 1 && noData.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void failedFetchShowsTheNoDataTextOnEveryTab() {
        // With the server offline for the whole block, each tab shows the no-data text and hides
        // the progress bar.
        TestServer.offline(() -> {
            HoroscopeActivity activity = open("双子座");
            for (int i = 0; i < TYPES.length; i++) {
                View page = page(activity, i);
                assertEquals(View.VISIBLE, page.findViewById(R.id.tv_no_data).getVisibility());
                assertEquals(View.GONE, page.findViewById(R.id.progressBar).getVisibility());
            }
        });
    }
}
