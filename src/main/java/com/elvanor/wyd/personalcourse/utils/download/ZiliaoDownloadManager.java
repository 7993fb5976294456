/*
 * Drives a file download through a confirmation dialog. downSatrt stores the URL, target path and
 * file name and shows the dialog; only the dialog's sure callback starts DownUtil, while noSure
 * cancels it. DownUtil reports back through the DownListener methods, which only post messages to
 * a Handler so that dialog updates run on the thread that built the manager. On success the file
 * name is saved in the personal preferences and the subclass's downzlfinish hook runs.
 */
package com.elvanor.wyd.personalcourse.utils.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

public abstract class ZiliaoDownloadManager implements DownListener, DownDialog.DownDialogListener {
    Context context;
    DownDialog downDialog;
    DownUtil downUtil;
    /**
     * Message.what codes that carry each DownListener event to the handler.
     */
    public static final int DOWN_START=0;
    public static final int DOWN_PROGRESS=1;
    public static final int DOWN_SUCCESS=2;
    public static final int DOWN_FAILED=3;
    String downUrl,downPath,downname;

    public ZiliaoDownloadManager(Context context) {
        this.context=context;
        downDialog=new DownDialog(context);
        downDialog.setOnDialogClickListener(this);
        downUtil=new DownUtil(this);
    }

    public void downSatrt(String downUrl,String downPath,String filename){

        this.downUrl=downUrl;
        this.downPath=downPath;
        this.downname=filename;
        downDialog.show(filename);
    }

    @Override
    public void downStart() {
        handler.sendEmptyMessage(DOWN_START);
    }

    @Override
    public void downProgress(int progress, long speed) {
        // Speed is boxed as a Long in obj and cast back to long in the handler, while progress
        // fits in arg1.
        Message message=new Message();
        message.what=DOWN_PROGRESS;
        message.arg1=progress;
        message.obj=speed;
        handler.sendMessage(message);
    }

    @Override
    public void downSuccess(String downUrl) {
        // The URL and failure text passed in are not forwarded; the handler works from the stored
        // fields.
        handler.sendEmptyMessage(DOWN_SUCCESS);
    }

    @Override
    public void downFailed(String failedDesc) {
        handler.sendEmptyMessage(DOWN_FAILED);
    }

    @Override
    public void noSure() {
        downUtil.cacleDown();
    }

    @Override
    public void sure() {
        downUtil.downFile(downUrl,downPath);
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * the manager must be created on a thread with a Looper, normally the main thread.
     */
    private final Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case DOWN_START:
                    downDialog.updateView(0,"准备下载",0L);
                    break;
                case DOWN_PROGRESS:
                    int progress=msg.arg1;
                    long speed= (long) msg.obj;
                    downDialog.updateView(progress,"下载中",speed);
                    break;
                case DOWN_SUCCESS:
                    // Remember the downloaded file name under its URL's last path segment
                    downUrl=downUrl.substring(downUrl.lastIndexOf("/")+1);
                    // For example, a URL ending in /files/a.pdf is stored under the key a.pdf,
                    // mapped to the chosen file name.
                    SPUtils.getInstance("personal").put(downUrl,downname);
                    downDialog.updateView(100,"下载完成",0L);
                    downDialog.dissmiss();
                    downzlfinish();
                    ToastUtils.showShort("下载完成");
                    break;
                case DOWN_FAILED:
                    // After a failure the dialog stays open, showing zero progress.
                    downDialog.updateView(0,"下载异常",0L);
                    break;
            }
        }
    };
    public abstract void downzlfinish();
}
