/*
 * Tests the study-plan home and its five-page design wizard against a Backend started and stopped
 * around each test. A plan is either posted directly as the diyPlan form, with dates as
 * local-midnight epoch seconds, or made by feeding dates to the wizard pages through onDayClick
 * and clicking a weekday and the submit button. Assertions read the backend's stored user maps or
 * the texts shown in the view tree. Dates are derived from today and this week's Monday, so which
 * weekday cell a test picks depends on the day it runs. The static helpers are also used by
 * IntellectStudyTest.
 */
package com.calrodex.flutter_elvanor2021.intellect.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calrodex.flutter_elvanor2021.FlutterSide;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.cfatest.activity.CfaDoTestActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.CfaTestCardActivity;
import com.calrodex.flutter_elvanor2021.intellect.fragment.IntellectPlanFragment1;
import com.calrodex.flutter_elvanor2021.intellect.fragment.IntellectPlanFragment2;
import com.calrodex.flutter_elvanor2021.intellect.fragment.IntellectPlanFragment3;
import com.calrodex.flutter_elvanor2021.intellect.fragment.IntellectPlanFragment4;
import com.calrodex.flutter_elvanor2021.intellect.fragment.IntellectPlanFragment5;
import com.calrodex.flutter_elvanor2021.widget.DragSortGridView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import backend.Backend;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.view.PieChartView;
import noman.weekcalendar.WeekCalendar;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The study plan home and its design wizard, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class IntellectPlanTest {
    /**
     * Sent as the "token" header by post and used as the key for backend.store.userMap, so both
     * must agree with signedIn.
     */
    private static final String TOKEN = "tok";
    private final LocalDate today = LocalDate.now();
    /**
     * with(DayOfWeek.MONDAY) stays in the same ISO week: a Wednesday moves back two days, and a
     * Monday stays as it is.
     */
    private final LocalDate monday = today.with(DayOfWeek.MONDAY);
    private Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    // ---- jobs and rules ----
    /** The plan home shows the tips and a day's tasks; a task starts the player for that day. */
    @Test
    public void planHomeShowsTipsAndTheTasksOfTheChosenDay() {
        FlutterSide flutter = signedIn();
        // Dates run Monday to Monday + 13, with the exam at Monday + 30; all seven weekdays and
        // courses 1, 2 and 3 are chosen.
        makePlan(monday, monday.plusDays(13), monday.plusDays(30), "1,2,3,4,5,6,7", "1,2,3");
        IntellectPlanActivity home = flutter.open(IntellectPlanActivity.class, "id", "690");
        TextView tips1 = home.findViewById(R.id.item_intellectplan_rlv_tv1);
        // The tips only fill once the plan has loaded; 6 is the plan's task count.
        FlutterSide.waitFor(() -> tips1.getText().toString().equals("视频进度：0/6"));
        // The exam date is shown as an ISO date string, which is why LocalDate.toString is
        // compared.
        assertEquals(monday.plusDays(30).toString(), text(home, R.id.intellectplan_tv_time));
        assertEquals("正确率：0%", text(home, R.id.intellectplan_tv_rate));

        // six tasks over the fourteen days from Monday: one a day, Thursday's is the 4th (course 21)
        String[] names = {"道德准则导读", "职业行为标准（上）", "职业行为标准（下）", "现值计算", "年金终值", "需求价格弹性"};
        String[] courses = {"11", "11", "11", "21", "21", "31"};
        // Index 0 is Monday and 6 is Sunday, matching the order of names.
        int now = today.getDayOfWeek().getValue() - 1;
        View root = home.getWindow().getDecorView();
        // Sunday has no task of its own, and names has no seventh entry, so on Sunday the empty
        // view is awaited instead.
        FlutterSide.waitFor(() -> now == 6 ? home.findViewById(R.id.intellectplan_ll_nodata).isShown() : withText(root, names[now]) != null);
        // another day of the week with a task of another course
        int pick = now <= 2 ? 3 : 0;
        ((WeekCalendar) home.findViewById(R.id.weekCalendar)).getChildAt(pick).performClick();
        FlutterSide.waitFor(() -> withText(root, names[pick]) != null);
        rowButton(withText(root, names[pick])).performClick();

        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(IntellectStudyPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(courses[pick], play.getStringExtra("course_ids"));
        // The day travels as the day of the month in string form, e.g. "18" for the 18th.
        assertEquals(String.valueOf(monday.plusDays(pick).getDayOfMonth()), play.getStringExtra("day"));
        IntellectStudyPlayActivity player = Robolectric.buildActivity(IntellectStudyPlayActivity.class, play).setup().get();
        TextView video = player.findViewById(R.id.intellectstudyplay_tv_video);
        FlutterSide.waitFor(() -> video.getText().toString().equals(names[pick] + "\n播放中"));
    }

    /** The plan's questions answered in its question bank count in the home's progress and correct rate. */
    @Test
    public void planQuestionsAnsweredInTheBankMoveTheCorrectRate() {
        FlutterSide flutter = signedIn();
        makePlan(monday, monday.plusDays(13), monday.plusDays(30), "1,2,3,4,5,6,7", "1,2,3");
        CfaDoTestActivity practice = flutter.open(CfaDoTestActivity.class, "type", 1, "cid", 7201, "ttype", 1);
        // testBeanList is a static list, and all seven questions must be loaded before entries are
        // changed.
        FlutterSide.waitFor(() -> CfaDoTestActivity.testBeanList.size() == 7);
        for (int i : new int[]{0, 2}) {
            // 121 wrong (its answer is B), 123 right
            CfaDoTestActivity.testBeanList.get(i).setUser_answer_index(1);
            // setIs_true evaluates the answer index set just above.
            CfaDoTestActivity.testBeanList.get(i).setIs_true();
        }
        practice.findViewById(R.id.cfadotest_iv_card).performClick();
        CfaTestCardActivity card = Robolectric.buildActivity(CfaTestCardActivity.class, shadowOf(practice).getNextStartedActivity()).setup().get();
        card.findViewById(R.id.cfatestcard_but).performClick();
        // The popup's hand-in button confirms the submission.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_testlx_tip_tv_jiaojuan).performClick();
        // The hand-in is known to have been stored once the progress map carries a report_id.
        FlutterSide.waitFor(() -> backend.store.userMap(TOKEN, "progress").toString().contains("report_id"));

        IntellectPlanActivity home = flutter.open(IntellectPlanActivity.class, "id", "690");
        // One right out of two answered gives 50.0%.
        FlutterSide.waitFor(() -> text(home, R.id.intellectplan_tv_rate).equals("正确率：50.0%"));
        // Two questions done, out of four in the plan's progress.
        assertTrue(texts(home.getWindow().getDecorView()).contains("做题进度：2/4"));
        // the white centre leaves a ring of the two slices showing
        PieChartData pie = ((PieChartView) home.findViewById(R.id.intellectplan_pie)).getPieChartData();
        assertEquals(50f, pie.getValues().get(0).getValue(), 0f);
        assertTrue(pie.getCenterCircleScale() < 1f);
    }

    /**
     * Without a plan the home opens the wizard once and closes; the wizard's dates, weekday and
     * dragged course order are stored (exam date as test_time) and the home shows the new plan.
     */
    @Test
    public void wizardMakesThePlanAndTheHomeShowsIt() {
        FlutterSide flutter = signedIn();
        IntellectPlanActivity home = flutter.open(IntellectPlanActivity.class, "id", "690");
        // With no plan stored, the home starts the wizard and finishes itself.
        FlutterSide.waitFor(home::isFinishing);
        Intent design = shadowOf(home).getNextStartedActivity();
        assertEquals(DesignPlanActivity.class.getName(), design.getComponent().getClassName());
        // A second intent would mean the home started something besides the wizard.
        assertNull(shadowOf(home).getNextStartedActivity());
        DesignPlanActivity wizard = Robolectric.buildActivity(DesignPlanActivity.class, design).setup().get();

        // The arguments run start, exam, end, weekday, so the exam is today + 30 and the end today
        // + 13.
        fillWizard(wizard, today, today.plusDays(30), today.plusDays(13), today.getDayOfWeek().getValue());
        DragSortGridView grid = page(wizard, 4, IntellectPlanFragment5.class).getView().findViewById(R.id.intellect5_dgv);
        // The grid holds one cell per course, three in all.
        FlutterSide.waitFor(() -> grid.getChildCount() == 3);
        // drag 经济学 (third) onto the first cell
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(2), 2, 0);
        View first = grid.getChildAt(0);
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, first.getLeft() + 1, first.getTop() + 1, 0));
        wizard.findViewById(R.id.fragment_intellect5_tv_put).performClick();

        JsonObject plan = backend.store.userMap(TOKEN, "plan");
        // Polls the stored plan object until the wizard's submission adds start_time.
        FlutterSide.waitFor(() -> plan.has("start_time"));
        // The exam day is stored as test_time, in seconds at local midnight.
        assertEquals(secs(today.plusDays(30)), plan.get("test_time").getAsLong());
        assertEquals(secs(today.plusDays(13)), plan.get("end_time").getAsLong());
        assertEquals("3,1,2", plan.get("cids").getAsString());
        FlutterSide.waitFor(wizard::isFinishing);
        Intent back = shadowOf(wizard).getNextStartedActivity();
        // The wizard reopens the home with the same id it was opened for.
        assertEquals("690", back.getStringExtra("id"));
        IntellectPlanActivity shown = Robolectric.buildActivity(IntellectPlanActivity.class, back).setup().get();
        // one study day a week over two weeks: the six tasks go three a day, 经济学 first
        FlutterSide.waitFor(() -> withText(shown.getWindow().getDecorView(), "需求价格弹性") != null);
        // The new home must show the exam date the wizard picked.
        FlutterSide.waitFor(() -> today.plusDays(30).toString().equals(text(shown, R.id.intellectplan_tv_time)));
    }

    /** The wizard names the first missing field: start, exam date, end, weekdays; then it sends. */
    @Test
    public void wizardChecksItsFieldsInOrder() {
        FlutterSide flutter = signedIn();
        DesignPlanActivity wizard = flutter.open(DesignPlanActivity.class);
        // Each page is visited so its fragment exists before its hooks are called or submit is
        // clicked.
        IntellectPlanFragment1 start = page(wizard, 0, IntellectPlanFragment1.class);
        IntellectPlanFragment2 exam = page(wizard, 1, IntellectPlanFragment2.class);
        IntellectPlanFragment3 end = page(wizard, 2, IntellectPlanFragment3.class);
        page(wizard, 3, IntellectPlanFragment4.class);
        DragSortGridView grid = page(wizard, 4, IntellectPlanFragment5.class).getView().findViewById(R.id.intellect5_dgv);
        FlutterSide.waitFor(() -> grid.getChildCount() == 3);
        View put = wizard.findViewById(R.id.fragment_intellect5_tv_put);

        // Each click runs the main looper, so the toast for the first missing field is already
        // posted when read.
        click(put);
        assertEquals("请选择开始学习时间", FlutterSide.toast());
        start.onDayClick(date(today));
        click(put);
        assertEquals("请选择考试时间", FlutterSide.toast());
        exam.onDayClick(date(today.plusDays(30)));
        click(put);
        assertEquals("请选择结束学习时间", FlutterSide.toast());
        end.onDayClick(date(today.plusDays(13)));
        click(put);
        assertEquals("请选择每周学习天数", FlutterSide.toast());
        // Gives any background request time to land before checking that nothing was stored.
        settle();
        assertFalse(backend.store.userMap(TOKEN, "plan").has("start_time"));
    }

    /**
     * The server takes a plan only with the end after the start and the exam after the end (the
     * wizard stays open); a taken plan puts tasks on the chosen weekdays only.
     */
    @Test
    public void planIsCheckedAndItsTasksGoOnTheChosenWeekdays() {
        FlutterSide flutter = signedIn();
        DesignPlanActivity wizard = flutter.open(DesignPlanActivity.class);
        // The end is set to yesterday, before the start, which the server refuses.
        fillWizard(wizard, today, today.plusDays(30), today.minusDays(1), today.getDayOfWeek().getValue());
        DragSortGridView grid = page(wizard, 4, IntellectPlanFragment5.class).getView().findViewById(R.id.intellect5_dgv);
        FlutterSide.waitFor(() -> grid.getChildCount() == 3);
        wizard.findViewById(R.id.fragment_intellect5_tv_put).performClick();
        settle();
        assertFalse(backend.store.userMap(TOKEN, "plan").has("start_time"));
        // No intent means the refused wizard stayed open instead of returning to the home.
        assertNull(shadowOf(wizard).getNextStartedActivity());

        // exam before the end: refused as well
        makePlan(today, today.plusDays(13), today.plusDays(10), "1", "1,2,3");
        assertFalse(backend.store.userMap(TOKEN, "plan").has("start_time"));

        // only today's weekday over two weeks: today has the first three tasks, the other days none
        makePlan(today, today.plusDays(13), today.plusDays(30), String.valueOf(today.getDayOfWeek().getValue()), "1,2,3");
        IntellectPlanActivity home = flutter.open(IntellectPlanActivity.class, "id", "690");
        View root = home.getWindow().getDecorView();
        FlutterSide.waitFor(() -> withText(root, "职业行为标准（下）") != null);
        assertTrue(texts(root).contains("道德准则导读"));
        // Picks Monday's cell, or Tuesday's when today is Monday, so the cell is never today.
        int other = today.getDayOfWeek() == DayOfWeek.MONDAY ? 1 : 0;
        ((WeekCalendar) home.findViewById(R.id.weekCalendar)).getChildAt(other).performClick();
        FlutterSide.waitFor(() -> home.findViewById(R.id.intellectplan_ll_nodata).getVisibility() == View.VISIBLE);
    }

    // ---- helpers ----
    static FlutterSide signedIn() {
        FlutterSide flutter = new FlutterSide();
        flutter.signIn(TOKEN, "1", "demo");
        return flutter;
    }

    /**
     * The request is sent synchronously, so the plan is stored or refused by the time this
     * returns.
     */
    static void makePlan(LocalDate start, LocalDate end, LocalDate exam, String weekdays, String cids) {
        post("diyPlan", "start_time", String.valueOf(secs(start)), "end_time", String.valueOf(secs(end)),
                "test_time", String.valueOf(secs(exam)), "week_study_day", weekdays, "cids", cids);
    }

    /**
     * fields are alternating names and values; an odd count fails on fields[i + 1].
     */
    static void post(String op, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // The form goes to the backend's v2 API path ending in op, carrying the same token header
        // as the app.
        Request request = new Request.Builder().url("http://backend.example/api/v2.wit/" + op)
                .header("token", TOKEN).post(form.build()).build();
        // try-with-resources closes the response; the body is read fully and discarded.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            response.body().string();
        } catch (java.io.IOException e) {
            // Wrapped unchecked so a failed request fails the test.
            throw new IllegalStateException(e);
        }
    }

    static long secs(LocalDate day) {
        // Seconds at local midnight, e.g. 86400 for 1970-01-02 in a UTC zone.
        return day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    private static <T extends Fragment> T page(DesignPlanActivity wizard, int index, Class<T> type) {
        ((ViewPager) wizard.findViewById(R.id.designplan_viewpager)).setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first attached fragment of the given type; AssertionError if none is
        // attached.
        for (Fragment f : wizard.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private void fillWizard(DesignPlanActivity wizard, LocalDate start, LocalDate exam, LocalDate end, int weekday) {
        page(wizard, 0, IntellectPlanFragment1.class).onDayClick(date(start));
        page(wizard, 1, IntellectPlanFragment2.class).onDayClick(date(exam));
        page(wizard, 2, IntellectPlanFragment3.class).onDayClick(date(end));
        View days = page(wizard, 3, IntellectPlanFragment4.class).getView().findViewById(R.id.intellect4_xrlv);
        // weekday runs 1 for Monday to 7 for Sunday, so 3 selects the third label.
        click(withText(days, new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}[weekday - 1]));
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Date date(LocalDate day) {
        // Date takes milliseconds, hence seconds times 1000.
        return new Date(secs(day) * 1000);
    }

    static View rowButton(View name) {
        View v = name;
        // Climbs from the task name to the nearest ancestor whose subtree holds the row's button;
        // the name must be inside such a row.
        while (v.findViewById(R.id.item_intellect_plan_rlv2_tv_but) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(R.id.item_intellect_plan_rlv2_tv_but);
    }

    private static void settle() {
        // Twenty rounds of idling with a 25 ms sleep give background work about half a second to
        // post back.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static void click(View view) {
        View v = view;
        // Climbs to the nearest view, itself included, that has a click listener, since text
        // inside a row often has none.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Runs work the click posted, such as toasts or page changes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View withText(View root, String text) {
        // Depth-first, the first match wins; isShown skips views that are hidden themselves or
        // under a hidden ancestor.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<String> texts(View root) {
        List<String> all = new ArrayList<>();
        // Collects the texts of shown TextViews in depth-first order.
        if (root instanceof TextView && root.isShown()) {
            all.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all;
    }
}
