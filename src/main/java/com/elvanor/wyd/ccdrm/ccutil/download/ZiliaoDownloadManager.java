/*
 * Asks for confirmation in a dialog, then starts or cancels a download and shows its progress in
 * that dialog. Listener callbacks only post messages, and the handler applies them to the dialog
 * on the thread whose looper it was built with. downSatrt must run before the dialog's confirm
 * button, because that button reads the stored URL and path.
 */
package com.elvanor.wyd.ccdrm.ccutil.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvanor.wyd.ccdrm.ccutil.DownDialog;

public abstract class ZiliaoDownloadManager implements DownListener, DownDialog.DownDialogListener {
    DownUtil downUtil;
    DownDialog downDialog;
    Context context;
    String downUrl;
    String downPath;
    String downname;

    /**
     * Registers itself both as the dialog's button listener and as the downloader's event
     * listener, so both report back to this object.
     */
    public ZiliaoDownloadManager(Context context) {

        this.context = context;
        downDialog = new DownDialog(context);
        downDialog.setOnDialogClickListener(this);
        downUtil = new DownUtil(this);
    }

    // 开始
    public void downSatrt(String downUrl, String path, String name) {
        // Only stores the request and shows the dialog; nothing downloads until the user confirms.
        this.downUrl = downUrl;
        this.downPath = path;
        this.downname = name;
        downDialog.show(name);
    }


    public static final int DOWN_START = 0;
    public static final int DOWN_PROGRESS = 1;
    public static final int DOWN_SUCCESS = 2;
    public static final int DOWN_FAILED = 3;
    /**
     * The no-argument Handler binds to the constructing thread's looper, so dialog updates run
     * there whatever thread calls back.
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case DOWN_START:
                    downDialog.updateView(0, "准备下载", 0);
                    break;
                case DOWN_SUCCESS:
                    // 以文件名为键记录已下载资料的名称
                    downUrl = downUrl.substring(downUrl.lastIndexOf("/") + 1);
                    SPUtils.getInstance("Refreshinfo").put(downUrl, downname);
                    downDialog.updateView(100, "下载完成", 0);
                    downDialog.dissmiss();
                    // Runs after the record is stored and the dialog is closed.
                    downzlfinish();
                    ToastUtils.showShort("下载完成");
                    break;
                case DOWN_FAILED:
                    downDialog.updateView(0, "异常:" + msg.obj.toString(), 0);
                    break;
                case DOWN_PROGRESS:
                    int obj = msg.arg1;
                    // The speed arrives boxed as a Long in obj and is unboxed here.
                    long speed= (long) msg.obj;
                    downDialog.updateView(obj, "下载中", speed);
                    break;
            }
        }
    };

    public void downStart() {
        handler.sendEmptyMessage(DOWN_START);
    }

    @Override
    public void downProgress(int current, long speed) {
        Message message = new Message();
        message.what = DOWN_PROGRESS;
        message.arg1 = current;
        message.obj = speed;
        handler.sendMessage(message);


    }

    @Override
    public void downSuccess(String fileUrl) {
        handler.sendEmptyMessage(DOWN_SUCCESS);
    }

    @Override
    public void downFailed(String failedDesc) {
        Message message = new Message();
        message.what = DOWN_FAILED;
        message.obj = failedDesc;
        handler.sendMessage(message);

    }

    @Override
    public void noSure() {
        downUtil.cacleDown();
    }

    @Override
    public void sure() {
        // Uses the URL and path stored by downSatrt.
        downUtil.downFile(downUrl, downPath);
    }

    /**
     * Subclass hook, called on the handler's thread once a download succeeds.
     */
    public abstract void downzlfinish();

}
