/*
 * Shows downloads as two lists, active and finished, both backed by the static lists in
 * DownloadController. The screen starts DownloadService on creation, registers as a controller
 * observer on resume and unregisters on destroy. Each update() callback moves to the UI thread and
 * refreshes both lists, the section headers and the empty-state view; a refresh also stops the
 * service once no download is active. Tapping an active row hands its position to the controller,
 * and tapping a finished row opens MediaPlayActivity for local playback.
 */
package com.calrodex.flutter_elvanor2021.download;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.recyclerview.click.OnItemClickListener;
import cn.droidlover.xdroidmvp.recyclerview.click.OnItemLongClickListener;

import com.calrodex.flutter_elvanor2021.MediaPlayActivity;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.utils.downloadutil.DownloadController;
import com.calrodex.flutter_elvanor2021.utils.downloadutil.DownloaderWrapper;

import java.util.List;

public class RyDownloadListActivity extends XActivity implements DownloadController.Observer {

    @BindView(R.id.rydownlist_toolbar)
    Toolbar toolbar;

    @BindView(R.id.rydownlist_rlv_downloading)
    RecyclerView recyclerViewDownloading;

    @BindView(R.id.rydownlist_rlv_downloaded)
    RecyclerView recyclerViewDownloaded;

    @BindView(R.id.rydownTag1)
    TextView tvTag1;
    @BindView(R.id.rydownTag2)
    TextView tvTag2;
    @BindView(R.id.rydownlist_nodata)
    LinearLayout llNodata;
    private CommonAdapter loadingAdapter;
    private CommonAdapter loadedAdapter;
    /**
     * These fields point at the controller's own list objects, not copies. The adapters show
     * whatever the controller holds, but only after notifyDataSetChanged.
     */
    private final List<DownloaderWrapper> downloadingInfos = DownloadController.downloadingList;
    private final List<DownloaderWrapper> downloadedInfos = DownloadController.downloadedList;
    /**
     * Set to the active-download count in onResume, and only ever lowered by update().
     */
    private int downloadingCount=0;
    /**
     * Kept so that updateListView can stop the same service this screen started.
     */
    private Intent intent;
    @Override public int getLayoutId() {
        return R.layout.activity_rydownlist;
    }

    @Override public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true); //后退箭头

        // Started each time the screen is created; updateListView stops it when a refresh finds
        // the active list empty.
        intent = new Intent(this,DownloadService.class);
        startService(intent);

        recyclerViewDownloading.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewDownloaded.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewDownloading.setAdapter(loadingAdapter = new CommonAdapter<DownloaderWrapper>(this, R.layout.download_single_layout,
                downloadingInfos) {
            @Override
            public void convert(ViewHolder holder, DownloaderWrapper s) {
                holder.setText(R.id.download_title, s.getDownloadInfo().getTitle());
                // For a status code outside the four known ones, getStatusStr returns null, and
                // the string concatenation shows it as the text "null".
                holder.setText(R.id.download_status, "" + getStatusStr(s.getStatus()));
                holder.setText(R.id.download_speed, s.getSpeed(context));
                holder.setText(R.id.download_progress, s.getDownloadProgressText(context));
                ProgressBar progressBar = (ProgressBar) holder.getView(R.id.download_progressBar);
                // With a maximum of 100 the bar value is read as a percentage. The int cast drops
                // any fraction, so 42.7 would show as 42.
                progressBar.setMax(100);
                progressBar.setProgress((int) s.getDownloadProgressBarValue());
            }
        });
        recyclerViewDownloaded.setAdapter(loadedAdapter = new CommonAdapter<DownloaderWrapper>(this, R.layout.download_single_layout,
                downloadedInfos) {
            @Override
            public void convert(ViewHolder holder, DownloaderWrapper s) {
                holder.setText(R.id.download_title, s.getDownloadInfo().getTitle());
                holder.setText(R.id.download_status, "" + getStatusStr(s.getStatus()));
                holder.setVisible(R.id.download_progressBar, false);
            }
        });
        loadingAdapter.setOnItemClickListener(new OnItemClickListener<DownloaderWrapper>() {
            @Override
            public void onItemClick(ViewGroup group, View view, DownloaderWrapper s, int position) {
                // The position indexes the same downloadingList the adapter displays, so it
                // identifies the tapped download in the controller. The list is then refreshed at
                // once instead of waiting for an observer callback.
                DownloadController.parseItemClick(position);
                updateListView();
            }
        });
        loadedAdapter.setOnItemClickListener(new OnItemClickListener<DownloaderWrapper>() {
            @Override
            public void onItemClick(ViewGroup group, View view, DownloaderWrapper s, int position) {
                Intent intent = new Intent(context, MediaPlayActivity.class);
                // The download's title is what goes into the "vid" extra, together with the
                // local-play flag.
                intent.putExtra("vid", s.getDownloadInfo().getTitle());
                intent.putExtra("isLocalPlay", true);
                startActivity(intent);
            }
        });
        loadedAdapter.setOnItemLongClickListener(new OnItemLongClickListener<DownloaderWrapper>() {
            @Override
            public boolean onItemLongClick(ViewGroup group, View view, DownloaderWrapper s, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        downloadingCount=DownloadController.downloadingList.size();
        // Registers this activity so the controller can call update(); the matching detach happens
        // only in onDestroy.
        DownloadController.attach(this);
        super.onResume();
    }
    private void updateListView(){
        // Headers show only for non-empty sections, and the empty-state view only when both
        // sections are empty. For example, 0 active and 3 finished hides header 1, shows header 2
        // and hides the empty view.
        tvTag1.setVisibility(downloadingInfos.size()>0?View.VISIBLE:View.GONE);
        tvTag2.setVisibility(downloadedInfos.size()>0?View.VISIBLE:View.GONE);
        llNodata.setVisibility(downloadedInfos.size()==0&&downloadingInfos.size()==0?View.VISIBLE:View.GONE);
        loadingAdapter.notifyDataSetChanged();
        loadedAdapter.notifyDataSetChanged();
        recyclerViewDownloading.invalidate();
        recyclerViewDownloaded.invalidate();

        // Runs on every refresh, including after a tap, so the service stops as soon as the active
        // list reaches zero.
        if (downloadingInfos.size()==0){
            stopService(intent);
        }
    }

    @Override
    public void update() {

        // Views may only be changed on the main thread, so the refresh is posted there, which lets
        // update() be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateListView();
                int now=DownloadController.downloadingList.size();
                // For example, 3 active on resume and 2 now lowers the count to 2; a larger
                // current size leaves it unchanged.
                if (now < downloadingCount) {
                    downloadingCount = now;
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Unregisters so the controller stops calling into this destroyed activity.
        DownloadController.detach(this);
        super.onDestroy();
    }

    //下载状态文字
    private String getStatusStr(int status) {
        // Maps status codes 100, 200, 300 and 400 to labels for waiting, downloading, paused and
        // finished; any other code leaves the result null.
        String statusStr = null;
        switch (status) {
            case 100:
                statusStr = "等待中";
                break;
            case 200:
                statusStr = "下载中";
                break;
            case 300:
                statusStr = "已暂停";
                break;
            case 400:
                statusStr = "已完成";
                break;
        }
        return statusStr;
    }
}
