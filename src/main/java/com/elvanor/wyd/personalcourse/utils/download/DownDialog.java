/*
 * Shows the download state of one courseware file. The constructor inflates the layout once and
 * wires the two buttons. show resets the texts and progress and builds the AlertDialog on first
 * use, then reuses it on later calls. updateView is meant to be fed from DownUtil's callbacks, but
 * it changes views, so those callbacks have to be moved to the UI thread first, as Android
 * requires. dissmiss closes the dialog only while it is showing.
 */
package com.elvanor.wyd.personalcourse.utils.download;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvanor.wyd.personalcourse.R;

/**
 * The download dialog of a courseware file: the file name, a progress bar, the state and the
 * speed. "下载" asks the listener to start (sure), "取消" stops and closes (noSure).
 */
public class DownDialog {
    private final Context context;
    /**
     * This is built lazily in show, so it stays null until the first show call.
     */
    private AlertDialog dialog;
    private final View view;
    private final TextView tv_name;
    private final TextView tv_status;
    private final TextView tv_speed;
    private final TextView tv_sure;
    private final ProgressBar progressBar;
    private DownDialogListener listener;

    public DownDialog(Context context) {
        this.context = context;
        // The view is inflated with no parent, and the same view object is placed in the dialog on
        // every show.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_coursedown, null);
        tv_name = view.findViewById(R.id.downdialog_tv_name);
        tv_status = view.findViewById(R.id.downdialog_tv_status);
        tv_speed = view.findViewById(R.id.downdialog_tv_speed);
        tv_sure = view.findViewById(R.id.downdialog_tv_sure);
        progressBar = view.findViewById(R.id.downdialog_progress);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before the listener runs, so a second tap cannot start a
                // second download; it is enabled again only by show or by an error status.
                tv_sure.setEnabled(false);
                if (listener != null) {
                    listener.sure();
                }
            }
        });
        view.findViewById(R.id.downdialog_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.noSure();
                }
                // The listener is told first and the dialog is closed afterwards, even when no
                // listener is set.
                dissmiss();
            }
        });
    }

    public void setOnDialogClickListener(DownDialogListener listener) {
        this.listener = listener;
    }

    public void show(String name) {
        tv_name.setText(name);
        tv_status.setText("");
        tv_speed.setText("");
        progressBar.setProgress(0);
        // This re-enables the start button left disabled by an earlier download shown in this
        // dialog.
        tv_sure.setEnabled(true);
        if (dialog == null) {
            // setCancelable(false) blocks back-press and outside-touch dismissal, so the cancel
            // button is the only way to close the dialog, and noSure is always called when it
            // closes.
            dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        }
        dialog.show();
    }

    /** progress in percent, speed in bytes per second. */
    public void updateView(int progress, String status, long speed) {
        progressBar.setProgress(progress);
        tv_status.setText(status);
        // Integer division shows whole KB: 153600 bytes/s gives "150KB/s", and 1000 bytes/s gives
        // "0KB/s"; a speed of 0 or less clears the text.
        tv_speed.setText(speed > 0 ? speed / 1024 + "KB/s" : "");
        // Only this exact status text enables the start button again, so the user can retry after
        // a failure.
        if ("下载异常".equals(status)) {
            tv_sure.setEnabled(true);
        }
    }

    public void dissmiss() {
        // This guard makes the call harmless before the first show and after the dialog is already
        // closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface DownDialogListener {
        void sure();

        void noSure();
    }
}
