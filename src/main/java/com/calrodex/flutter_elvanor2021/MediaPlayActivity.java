/*
 * Reads the download's vid from the intent, refuses anything but local play, and then prepares a
 * DWMediaPlayer asynchronously on the downloaded file. Once the player is prepared, playback
 * starts at once and the single play button toggles between start and pause. The prepared flag
 * gates every control, onPause pauses a playing video, and onDestroy releases the player.
 */
package com.calrodex.flutter_elvanor2021;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.calrodex.flutter_elvanor2021.utils.downloadutil.DownloadController;

/**
 * Plays a downloaded video ("isLocalPlay") through the CC player, which decrypts it with the
 * application's DRM server. "vid" names the download: the file is stored under the video's title.
 */
public class MediaPlayActivity extends XActivity implements View.OnClickListener {
    private DWMediaPlayer player;
    private boolean prepared;
    TextView tvTitle;
    TextView tvStatus;
    TextView tvPlay;

    @Override
    public void initData(Bundle savedInstanceState) {
        String vid = getIntent().getStringExtra("vid");
        boolean isLocalPlay = getIntent().getBooleanExtra("isLocalPlay", false);
        tvTitle = (TextView) findViewById(R.id.media_tv_title);
        tvStatus = (TextView) findViewById(R.id.media_tv_status);
        tvPlay = (TextView) findViewById(R.id.media_tv_play);
        findViewById(R.id.media_iv_back).setOnClickListener(this);
        tvPlay.setOnClickListener(this);
        tvTitle.setText(vid);
        // Both checks are needed, because vid names the file and only a downloaded file can play;
        // finish() followed by return leaves player null, which onDestroy allows for.
        if (!isLocalPlay || vid == null) {
            ToastUtils.showShort("只能播放已下载的视频");
            finish();
            return;
        }

        // The DRM server is started before its port is read and handed to the player.
        CCdrmApp app = (CCdrmApp) getApplication();
        app.startDRMServer();
        player = new DWMediaPlayer();
        player.setDRMServerPort(app.getDrmServerPort());
        player.setDataSource(DownloadController.getDownloadFile(vid).getAbsolutePath());
        // Playback starts as soon as preparation ends, and prepared is set first so the button and
        // onPause work from then on.
        player.setOnPreparedListener(p -> {
            prepared = true;
            play(true);
        });
        // Returning true marks the error as handled; the status line names either a failed
        // decryption service or a missing file.
        player.setOnErrorListener((p, what, extra) -> {
            tvStatus.setText(what == DWMediaPlayer.MEDIA_ERROR_NO_DRM ? "启动解密服务失败" : "视频文件不存在，请重新下载");
            return true;
        });
        player.prepareAsync();
    }

    /**
     * Drives the player and keeps both labels in step: true plays and offers 暂停, false pauses and
     * offers 播放.
     */
    private void play(boolean start) {
        if (start) {
            player.start();
        } else {
            player.pause();
        }
        tvStatus.setText(start ? "播放中" : "已暂停");
        tvPlay.setText(start ? "暂停" : "播放");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.media_iv_back:
                finish();
                break;
            case R.id.media_tv_play:
                // Taps before preparation are ignored; otherwise a playing video pauses and a
                // paused one plays.
                if (prepared) {
                    play(!player.isPlaying());
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        // prepared is checked first, so a screen left before preparation never touches the player,
        // and play(false) keeps the labels right for the return.
        if (prepared && player.isPlaying()) {
            play(false);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // player stays null when initData finished early for a non-local or missing vid.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_play;
    }

    @Override
    public Object newP() {
        return null;
    }
}
