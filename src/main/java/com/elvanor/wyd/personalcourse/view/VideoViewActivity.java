/*
 * Plays the stream at the "playUrl" extra in a VideoView with the platform media controls. A
 * live-room label under the player is shown only when "isChat" is true and "liveId" is present. An
 * absent or empty address only shows a toast and leaves the player idle. Playback errors are
 * reported by toast, and playback is stopped when the screen is destroyed.
 */
package com.elvanor.wyd.personalcourse.view;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.elvanor.wyd.personalcourse.R;

/**
 * Plays a live pull stream ("playUrl"). "isChat" and "liveId" name the live room whose chat goes
 * with the stream; the room is shown under the player.
 */
public class VideoViewActivity extends XActivity {
    @BindView(R.id.videoview_vv)
    VideoView videoView;
    @BindView(R.id.videoview_tv_live)
    TextView tv_live;
    private String playUrl;
    private boolean isChat;
    private String liveId;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_videoview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        playUrl = getIntent().getStringExtra("playUrl");
        // Defaults to false, so the room label stays hidden unless the caller asks for chat.
        isChat = getIntent().getBooleanExtra("isChat", false);
        liveId = getIntent().getStringExtra("liveId");
        findViewById(R.id.videoview_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both conditions are needed; for example, isChat true with no liveId still hides the
        // label.
        tv_live.setVisibility(isChat && liveId != null ? View.VISIBLE : View.GONE);
        tv_live.setText("直播间 " + liveId);
        // Returns before any controller, listener or address is set, so nothing is played for an
        // empty address.
        if (playUrl == null || playUrl.equals("")) {
            ToastUtils.showShort("播放地址为空");
            return;
        }
        videoView.setMediaController(new MediaController(this));
        // Returning true marks the error as handled, so VideoView shows no error dialog of its own
        // and the toast is the only sign.
        videoView.setOnErrorListener((mp, what, extra) -> {
            ToastUtils.showShort("播放失败");
            return true;
        });
        videoView.setVideoURI(Uri.parse(playUrl));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Also runs when the early return above left no stream set.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
