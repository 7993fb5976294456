/*
 * Screen for picking lessons from a passed-in list and queuing them for download. startUI
 * serializes the list into the Intent, and initData reads it back, binds it to a checkbox-style
 * RecyclerView and wires the buttons. Row taps and the select-all button flip each item's select
 * flag in that shared list. The download button hands every selected item to downloadCurrentVideo,
 * which skips videos already in the download database, and a third button opens the download list
 * screen.
 */
package com.calrodex.flutter_elvanor2021;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.bean.VideoListData;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.recyclerview.click.OnItemClickListener;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.divider.HorizontalDividerItemDecoration;

import com.elvanor.wyd.ccdrm.dao.DownloadInfoHelper;
import com.calrodex.flutter_elvanor2021.download.RyDownloadListActivity;
import com.calrodex.flutter_elvanor2021.utils.downloadutil.DownloadController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DownVideoActivity extends XActivity implements View.OnClickListener {
    /**
     * Same list instance the adapter draws from, so changes here show after a notify call.
     */
    private List<VideoListData.ListBean.ChidsBeanX.ChidsBean> list = new ArrayList<>();
    private List<VideoListData.ListBean.ChidsBeanX.ChidsBean> listDown = new ArrayList<>();
    private CommonAdapter adapter;
    RecyclerView recyclerview;
    private Toolbar toolbar;
    TextView tvAllSelect;
    TextView tvDown;
    TextView tvDownPage;
    /**
     * Set only by the select-all button; tapping single rows does not change it.
     */
    private boolean isAllSelect;
    /**
     * Download type passed to DownloadController; it is 1 when the Intent has no type extra.
     */
    private int type;

    public static void startUI(Context context, List<VideoListData.ListBean.ChidsBeanX.ChidsBean> list) {
        Intent intent = new Intent(context, DownVideoActivity.class);
        Bundle bundle = new Bundle();
        // The cast needs a Serializable List implementation such as ArrayList; no type extra is
        // added, so screens opened here get type 1.
        bundle.putSerializable("list", (Serializable) list);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 1);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        tvAllSelect = (TextView) findViewById(R.id.tv_all_select);
        tvDown = (TextView) findViewById(R.id.tv_down);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        findViewById(R.id.tv_all_select).setOnClickListener(this);
        findViewById(R.id.tv_down).setOnClickListener(this);
        findViewById(R.id.tv_alldown).setOnClickListener(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            // A missing or wrongly typed extra throws here and is swallowed, leaving the list
            // empty instead of crashing.
            list.addAll((Collection<? extends VideoListData.ListBean.ChidsBeanX.ChidsBean>) getIntent().getSerializableExtra("list"));
        } catch (Exception e) {
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.gray)
                .sizeResId(R.dimen.dp_1)
                .build());
        recyclerview.setAdapter(adapter = new CommonAdapter<VideoListData.ListBean.ChidsBeanX.ChidsBean>(this, R.layout.item_down, list) {
            @Override
            public void convert(ViewHolder holder, VideoListData.ListBean.ChidsBeanX.ChidsBean s) {
                holder.setText(R.id.tv_son_son_name, s.getCourse());
                // The icon mirrors the item's select flag, so refreshing one row is enough to show
                // a toggle.
                holder.setImageResource(R.id.iv_check, s.isSelect() ? R.drawable.check_box_ok : R.drawable.check_box_no);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<VideoListData.ListBean.ChidsBeanX.ChidsBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, VideoListData.ListBean.ChidsBeanX.ChidsBean data, int position) {
                // Flips the tapped item's flag in place and redraws just that row.
                list.get(position).setSelect(!data.isSelect());
                adapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all_select:
                // Branches on the flag, not on the rows' actual state: the first press selects all
                // and relabels the button to cancel, the next clears all, and so on.
                if (isAllSelect) {
                    tvAllSelect.setText("全选");
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(true);
                    }
                    tvAllSelect.setText("取消全选");
                }
                adapter.notifyDataSetChanged();
                isAllSelect = !isAllSelect;
                break;
            case R.id.tv_down:
                // Rebuilt on each press so earlier selections do not pile up.
                listDown.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        listDown.add(list.get(i));
                    }
                }
                // Shown once before queuing, so per-item toasts from downloadCurrentVideo may
                // follow it; selections stay set afterwards.
                Toast.makeText(this, "已添加到列表", Toast.LENGTH_SHORT).show();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        downloadCurrentVideo(list.get(i));
                    }
                }
                break;
            case R.id.tv_alldown:
                // Opens the download list screen without passing any data.
                Router.newIntent(DownVideoActivity.this)
                        .to(RyDownloadListActivity.class)
                        .launch();
                break;

        }
    }

    /**
     * 下载当前选中的课程
     */
    private void downloadCurrentVideo(VideoListData.ListBean.ChidsBeanX.ChidsBean info) {
        //判断是否已有此视频
        List<?> queryByVideoId = DownloadInfoHelper.getInstance().getQueryByVideoId(info.getVideo_id());
        // Any existing row for this video id stops the insert, so pressing download twice does not
        // queue duplicates.
        if (queryByVideoId.size() > 0) {
            Toast.makeText(this, "文件已存在，请在“缓存列表-更多”中查看", Toast.LENGTH_SHORT).show();
            return;
        }
        // Queues the video with an empty second argument, the course name and the type read in
        // initData.
        DownloadController.insertDownloadInfo(info.getVideo_id(), "", info.getCourse(), type);
        Toast.makeText(this, "文件已加入下载队列，请在“缓存列表-更多”中查看", Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_down;
    }

    @Override
    public Object newP() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void finish() {
        // Every exit through finish returns result code 123 to a caller that started this screen
        // for a result.
        setResult(123);
        super.finish();
    }
}
