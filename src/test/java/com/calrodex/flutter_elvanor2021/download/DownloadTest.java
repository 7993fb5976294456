/*
 * Robolectric tests of video download: picking videos the Flutter side hands over, queueing them,
 * downloading through DownloadService, pausing and resuming, refusing a duplicate, and playing a
 * finished file. The picker is started by flutter.call("downloadVideos"); its list button opens
 * the download list and queues a service start, which the test builds and starts by hand. Progress
 * is watched through DownloadController's downloadingList and downloadedList, and the saved bytes
 * are compared with AppApi.videoFile for the same video id and size. Before each test every record
 * in the download database is deleted and the controller is set up again.
 */
package com.calrodex.flutter_elvanor2021.download;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrodex.flutter_elvanor2021.DownVideoActivity;
import com.calrodex.flutter_elvanor2021.FlutterSide;
import com.calrodex.flutter_elvanor2021.MediaPlayActivity;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.utils.downloadutil.DownloadController;
import com.elvanor.wyd.ccdrm.bean.DownloadInfo;
import com.elvanor.wyd.ccdrm.dao.DownloadInfoHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.AppApi;
import backend.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video download: pick videos, queue them, download them from the list, play a downloaded one. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * The course titles also name the saved files and become the vid extra passed to the player,
     * so they are used as keys below.
     */
    private static final String FIRST = "第一讲 财务报表分析";
    private static final String SECOND = "第二讲 公司理财";
    private Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
        // The download database stays open for the whole JVM (one per app process): start empty.
        for (DownloadInfo info : DownloadInfoHelper.getInstance().getQueryAll()) {
            DownloadInfoHelper.getInstance().delete(info);
        }
        // Runs after the records are deleted, so the controller starts from the emptied database.
        DownloadController.init(null);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void downloadsAPickedVideoAndPlaysItFromTheList() throws Exception {
        FlutterSide flutter = new FlutterSide();
        flutter.signIn("tok", "1", "demo");
        DownVideoActivity pick = pick(flutter);
        // Row 1 is the second video, cc-v-002.
        row(pick.findViewById(R.id.recyclerview), 1).performClick();
        pick.findViewById(R.id.tv_down).performClick();
        assertEquals("文件已加入下载队列，请在“缓存列表-更多”中查看", ShadowToast.getTextOfLatestToast());

        RyDownloadListActivity list = openList(pick);
        // findViewByPosition can return null before the row exists, so the null check comes before
        // the status text is read.
        FlutterSide.waitFor(() -> row(list.recyclerViewDownloaded, 0) != null && "已完成".equals(text(row(list.recyclerViewDownloaded, 0), R.id.download_status)));
        assertEquals(SECOND, text(row(list.recyclerViewDownloaded, 0), R.id.download_title));
        assertEquals(View.GONE, list.tvTag1.getVisibility());
        // The saved file must match, byte for byte, the 524288-byte content the backend serves for
        // cc-v-002.
        assertArrayEquals(AppApi.videoFile("cc-v-002", 524288), Files.readAllBytes(DownloadController.getDownloadFile(SECOND).toPath()));

        row(list.recyclerViewDownloaded, 0).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        // The player gets the course title as vid, not the video id.
        assertEquals(SECOND, play.getStringExtra("vid"));
        MediaPlayActivity player = Robolectric.buildActivity(MediaPlayActivity.class, play).setup().get();
        TextView status = player.findViewById(R.id.media_tv_status);
        FlutterSide.waitFor(() -> "播放中".equals(status.getText().toString()));
    }

    @Test
    public void pausesAndResumesADownloadAndRefusesAVideoAlreadyThere() throws Exception {
        FlutterSide flutter = new FlutterSide();
        DownVideoActivity pick = pick(flutter);
        row(pick.findViewById(R.id.recyclerview), 0).performClick();
        pick.findViewById(R.id.tv_down).performClick();
        RyDownloadListActivity list = openList(pick);
        // Pausing only after some progress has been made leaves a partial file.
        FlutterSide.waitFor(() -> DownloadController.downloadingList.get(0).getDownloadProgressBarValue() > 0);
        row(list.recyclerViewDownloading, 0).performClick();
        assertEquals("已暂停", text(row(list.recyclerViewDownloading, 0), R.id.download_status));
        File file = DownloadController.getDownloadFile(FIRST);
        // The first sleep lets a write already in flight finish; the length must then stay the
        // same over the next 300 ms, and be above 0 and below the full 4194304 bytes.
        Thread.sleep(100);
        long paused = file.length();
        Thread.sleep(300);
        assertEquals(paused, file.length());
        assertTrue(paused > 0 && paused < 4194304);

        // Tapping the same row again resumes; the finished file must equal the full 4194304-byte
        // content of cc-v-001.
        row(list.recyclerViewDownloading, 0).performClick();
        assertEquals("下载中", text(row(list.recyclerViewDownloading, 0), R.id.download_status));
        FlutterSide.waitFor(() -> DownloadController.downloadedList.size() == 1);
        assertArrayEquals(AppApi.videoFile("cc-v-001", 4194304), Files.readAllBytes(file.toPath()));

        // Row 0 is still picked, so pressing download again finds the finished file: a toast,
        // still one database record, and nothing queued.
        pick.findViewById(R.id.tv_down).performClick();
        assertEquals("文件已存在，请在“缓存列表-更多”中查看", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DownloadInfoHelper.getInstance().getQueryByVideoId("cc-v-001").size());
        assertEquals(0, DownloadController.downloadingList.size());
    }

    /** The Flutter side hands the chapter's videos to the download picker. */
    private static DownVideoActivity pick(FlutterSide flutter) {
        List<Map<String, String>> videos = new ArrayList<>();
        videos.add(video(FIRST, "cc-v-001"));
        videos.add(video(SECOND, "cc-v-002"));
        flutter.call("downloadVideos", videos);
        // The picker is the activity the Flutter side's main activity started in response to the
        // call.
        return Robolectric.buildActivity(DownVideoActivity.class, shadowOf(flutter.main).getNextStartedActivity()).setup().get();
    }

    private static Map<String, String> video(String course, String id) {
        Map<String, String> video = new HashMap<>();
        video.put("course", course);
        video.put("video_id", id);
        return video;
    }

    /** "下载列表" opens the list, which starts the download service. */
    private static RyDownloadListActivity openList(DownVideoActivity pick) {
        pick.findViewById(R.id.tv_alldown).performClick();
        RyDownloadListActivity list = Robolectric.buildActivity(RyDownloadListActivity.class, shadowOf(pick).getNextStartedActivity()).setup().get();
        // Robolectric only records the service start, so the service is built from that intent,
        // created and given a start command (flags 0, start id 1).
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        return list;
    }

    private static View row(RecyclerView rv, int position) {
        // Measures and lays out the list at 1080 wide and at most 1920 high, so the layout manager
        // has views for findViewByPosition, which returns null for a position not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
