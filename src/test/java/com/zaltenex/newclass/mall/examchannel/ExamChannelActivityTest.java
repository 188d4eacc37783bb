/*
 * Drives the exam channel activity and its fragment under Robolectric against a TikuServer rule
 * seeded with the JSON from data(). The tests check rows, count-down, folding, paging, error
 * states, lack of network and booking. Each test starts screens through start(), which records the
 * controllers for teardown, then waits with await() for the adapter to fill before reading row
 * types, texts or started intents. Row layouts are compared as lists of the integers that each
 * Visitable's type() returns.
 */
package com.zaltenex.newclass.mall.examchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorlanex.android.tiku.TikuServer;
import com.lorlanex.android.platform.model.Visitable;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.examchannel.model.ExamChannelCourseModel;
import com.zaltenex.newclass.mall.examchannel.model.ExamChannelLiveModel;
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity;
import com.zaltenex.newclass.message.LogicMessage;
import com.zaltenex.newclass.message.LogicType;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;

/** The exam channel screen against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ExamChannelActivityTest {
    /**
     * Serves the JSON from data(); tests change shop.server.data() in place to alter what later
     * requests return.
     */
    @Rule
    public TikuServer shop = new TikuServer(JsonParser.parseString(data()).getAsJsonObject());
    private final List<ActivityController<ExamChannelActivity>> started = new ArrayList<>();

    /**
     * Builds category 5601 with an exam date 30 days ahead, one header banner and one list banner,
     * five lives, two course groups (one of them empty) and 15 more courses. Category 5602 has
     * only an exam date of yesterday.
     */
    private static String data() {
        StringBuilder courses = new StringBuilder();
        // Course ids run 300 to 314; the comma is written before every entry except the first.
        for (int i = 0; i < 15; i++) {
            courses.append(i == 0 ? "" : ",").append("{\"id\":").append(300 + i).append(",\"name\":\"课").append(i).append("\"}");
        }
        // String.format fills in the id, the title number and startInMinutes. Lives 71 and 72
        // start 10 and 5 minutes in the past and last 60 minutes, so they are on air; lives 73 to
        // 75 start later.
        String live = "{\"id\":%d,\"title\":\"直播%d\",\"startInMinutes\":%d,\"minutes\":60,\"playUrl\":\"rtmp://live.example/1\"}";
        return "{\"mall\":{\"categories\":["
                + "{\"secondCategoryId\":5601,\"examDate\":\"" + LocalDate.now().plusDays(30) + "\",\"examInfoUrl\":\"http://exam.example/5601\","
                + "\"headerBanners\":[{\"id\":1,\"title\":\"头图\"}],\"listBanners\":[{\"id\":2,\"title\":\"列表图\"}],"
                + "\"lives\":[" + String.format(live, 71, 1, -10) + "," + String.format(live, 72, 2, -5) + ","
                + String.format(live, 73, 3, 60) + "," + String.format(live, 74, 4, 120) + "," + String.format(live, 75, 5, 180) + "],"
                + "\"courseGroups\":[{\"unitName\":\"精品班\",\"classInfo\":[{\"id\":201,\"name\":\"全程班\"}]},{\"unitName\":\"空组\",\"classInfo\":[]}],"
                + "\"moreCourses\":[" + courses + "]},"
                + "{\"secondCategoryId\":5602,\"examDate\":\"" + LocalDate.now().minusDays(1) + "\"}]}}";
    }

    @After
    public void finishScreens() {
        for (ActivityController<ExamChannelActivity> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void channelShowsTitleCountDownAndSectionsAndOpensCourses() {
        ExamChannelActivity activity = start(5601);
        ExamChannelFragment fragment = fragment(activity);
        await(() -> fragment.adapter.getItemCount() > 0);

        assertTrue(texts(activity.titleBar).contains("临床执业医师"));
        // The server's examDate is today plus 30 days, so the count-down reads 30.
        assertEquals("距离考试\n30天", activity.deadlineView.getText().toString());
        assertEquals(View.VISIBLE, activity.deadlineView.getVisibility());
        // header banner, lives title, video + image (on air) + plain, expand, list banner, group, more
        assertEquals("[1, 6, 3, 4, 2, 8, 7, 6, 5, 6, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5]", types(fragment).toString());
        assertEquals(View.GONE, fragment.statusView.getVisibility());
        // Gives the on-air row 600 ms to show its muted playback text.
        idle(600);
        assertTrue(texts(fragment.recyclerView).contains("直播播放中（静音）"));

        // Position 8 is the row of class 201 in the group "精品班", so the started intent carries id
        // 201 and the recommendation seat.
        fragment.recyclerView.findViewHolderForAdapterPosition(8).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(201, detail.getIntExtra(GoodsDetailActivity.EXTRA_GOODS_ID, 0));
        assertEquals("频道页", detail.getStringExtra(GoodsDetailActivity.EXTRA_BELONG_PAGE));
        assertEquals("课程推荐", detail.getStringExtra(GoodsDetailActivity.EXTRA_BELONG_SEAT));
    }

    @Test
    public void countDownFollowsItsBroadcastHidesWhenPastAndOpensItsPage() {
        ExamChannelActivity activity = start(5601);
        await(() -> activity.deadlineView.getVisibility() == View.VISIBLE);
        activity.deadlineView.performClick();
        // Tapping the count-down opens the category's examInfoUrl as the intent's data.
        assertEquals("http://exam.example/5601", shadowOf(activity).getNextStartedActivity().getDataString());

        // setPackage keeps the broadcast inside the app. Its "day" extra of 7 replaces the 30 days
        // computed from the server's date.
        activity.sendBroadcast(new Intent("exam_count_down_action").putExtra("day", 7).setPackage(activity.getPackageName()));
        idle(100);
        assertEquals("距离考试\n7天", activity.deadlineView.getText().toString());

        ExamChannelActivity past = start(5602);
        // Category 5602 yields no rows, so the empty message shows; its exam date was yesterday,
        // so the count-down is expected to hide.
        await(() -> fragment(past).statusView.getText().toString().equals("暂无任何课程信息~"));
        idle(100);
        assertEquals(View.GONE, past.deadlineView.getVisibility());
    }

    @Test
    public void foldedLivesExpandBeforeTheExpandRowAndCollapseAgain() {
        ExamChannelFragment fragment = fragment(start(5601));
        await(() -> fragment.adapter.getItemCount() > 0);
        // The two lives left out of the first render are held in hiddenItems.
        assertEquals(2, fragment.hiddenItems.size());

        // Position 5 is the expand row (type 8).
        fragment.recyclerView.findViewHolderForAdapterPosition(5).itemView.performClick();
        idle(100);
        // The two hidden lives (type 2) are inserted before the expand row, which moves to
        // position 7 and now reads "收起".
        assertEquals("[1, 6, 3, 4, 2, 2, 2, 8, 7]", types(fragment).subList(0, 9).toString());
        // Of the five live rows, only the last one carries isLast true.
        assertEquals("[false, false, false, false, true]", lastFlags(fragment).toString());
        assertEquals("收起", ((TextView) fragment.recyclerView.findViewHolderForAdapterPosition(7).itemView).getText().toString());

        fragment.recyclerView.findViewHolderForAdapterPosition(7).itemView.performClick();
        idle(100);
        // Collapsing removes the two lives again, and the last visible live is flagged as last.
        assertEquals("[1, 6, 3, 4, 2, 8, 7]", types(fragment).subList(0, 7).toString());
        assertEquals("[false, false, true]", lastFlags(fragment).toString());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndStopsAfterAShortOne() {
        ExamChannelFragment fragment = fragment(start(5601));
        await(() -> fragment.adapter.getItemCount() > 0);
        int firstLoad = fragment.adapter.getItemCount();

        // Scrolling 100000 px runs past the end of the list and triggers the next page.
        fragment.recyclerView.scrollBy(0, 100_000);
        await(() -> fragment.adapter.getItemCount() == firstLoad + 3);
        // The second page holds the remaining three courses, 312 to 314, so 314 lands at firstLoad
        // + 2.
        assertEquals(314, ((ExamChannelCourseModel) fragment.adapter.getData().get(firstLoad + 2)).getGoods().id);

        // The short page ended paging: more courses on the server are not asked for.
        shop.server.data().getAsJsonObject("mall").getAsJsonArray("categories").get(0).getAsJsonObject()
                .getAsJsonArray("moreCourses").add(JsonParser.parseString("{\"id\":999,\"name\":\"新课\"}"));
        // Three is fewer than the first page's twelve. Course 999 is therefore never fetched, and
        // the count stays at firstLoad + 3.
        fragment.recyclerView.scrollBy(0, 100_000);
        idle(500);
        assertEquals(firstLoad + 3, fragment.adapter.getItemCount());
    }

    @Test
    public void errorsShowTheirStatesAndATapRetries() {
        // Category 9 is not in the server data, so loading fails and the status offers a retry.
        ExamChannelFragment unknown = fragment(start(9));
        await(() -> unknown.statusView.getText().toString().equals("加载失败，点击重试"));
        assertEquals(0, unknown.adapter.getItemCount());

        JsonObject category = new JsonObject();
        category.addProperty("secondCategoryId", 9);
        category.add("headerBanners", JsonParser.parseString("[{\"id\":5,\"title\":\"新头图\"}]"));
        // Adding category 9 with one header banner makes the retry return exactly one row.
        shop.server.data().getAsJsonObject("mall").getAsJsonArray("categories").add(category);
        unknown.statusView.performClick();
        await(() -> unknown.adapter.getItemCount() == 1);
        assertEquals(View.GONE, unknown.statusView.getVisibility());
    }

    @Test
    public void withoutNetworkARefreshOnlyToasts() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the fragment is expected to show a toast and request nothing,
        // leaving the adapter empty.
        shadowOf(manager).setActiveNetworkInfo(null);
        ExamChannelFragment fragment = fragment(start(5601));
        idle(500);
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(0, fragment.adapter.getItemCount());
    }

    @Test
    public void bookingALiveMarksItsRowBooked() {
        ExamChannelFragment fragment = fragment(start(5601));
        await(() -> fragment.adapter.getItemCount() > 0);
        // Position 4 is live 73, the first plain live (it starts in 60 minutes); its state reads
        // "预约" before booking.
        View state = fragment.recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.live_state);
        assertEquals("预约", ((TextView) state).getText().toString());

        state.performClick();
        // Waits until the booking reply marks the row's model with isSubscribe 1.
        await(() -> ((ExamChannelLiveModel) fragment.adapter.getData().get(4)).getLiveDetail().isSubscribe == 1);
        idle(100);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已预约", ((TextView) fragment.recyclerView.findViewHolderForAdapterPosition(4).itemView
                .findViewById(R.id.live_state)).getText().toString());
    }

    @Test
    public void aRebuiltViewLoadsAgainAndStillHearsBookings() {
        // Hosts the fragment in a bare FragmentActivity; the category is set before the add.
        ExamChannelFragment fragment = new ExamChannelFragment();
        fragment.setCategoryId(5601);
        FragmentManager manager = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        manager.beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(() -> fragment.adapter.getItemCount() > 0);
        // The view goes and is built again while the fragment stays, as in a pager or the back stack.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        await(() -> fragment.adapter.getItemCount() > 0);

        // The assertion follows the post with no looper run, so the row is expected to update
        // during post, after the view was rebuilt.
        EventBus.getDefault().post(new LogicMessage(LogicType.ON_REFRESH_LIVE_SUBSCRIBE_STATE)
                .putParam("secondCategoryId", 5601).putParam("liveId", 73));
        assertEquals(1, ((ExamChannelLiveModel) fragment.adapter.getData().get(4)).getLiveDetail().isSubscribe);
        // This host is not in started, so the fragment is removed here instead.
        manager.beginTransaction().remove(fragment).commitNow();
    }

    /**
     * Passes the category as "mSecondCategoryId", runs setup through resume, and records the
     * controller for teardown.
     */
    private ExamChannelActivity start(int categoryId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamChannelActivity.class)
                .putExtra("mSecondCategoryId", categoryId);
        ActivityController<ExamChannelActivity> controller = Robolectric.buildActivity(ExamChannelActivity.class, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static ExamChannelFragment fragment(ExamChannelActivity activity) {
        return (ExamChannelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.exam_channel_fragment);
    }

    private static List<Integer> types(ExamChannelFragment fragment) {
        List<Integer> types = new ArrayList<>();
        for (Visitable row : fragment.adapter.getData()) types.add(row.type());
        return types;
    }

    /**
     * Collects isLast only for live rows, in list order.
     */
    private static List<Boolean> lastFlags(ExamChannelFragment fragment) {
        List<Boolean> flags = new ArrayList<>();
        for (Visitable row : fragment.adapter.getData()) {
            if (row instanceof ExamChannelLiveModel) flags.add(((ExamChannelLiveModel) row).isLast());
        }
        return flags;
    }

    /**
     * Walks the tree depth-first and also collects text from hidden views.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts.addAll(texts(group.getChildAt(i)));
        }
        return texts;
    }

    /**
     * Advances the main looper's clock and runs whatever falls due within the given time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, then 100 ms on. */
    private static void await(BooleanSupplier condition) {
        TikuServer.await(condition);
        idle(100);
    }
}
