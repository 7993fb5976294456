package com.calrodex.flutter_elvanor2021.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Resend countdown on a "send code" button: the button is disabled and counts down
 * 60 seconds, then reads "获取验证码" again and can be tapped.
 */
public class CountdownUtils {

    public static void recordTime(final TextView tvCode) {
        tvCode.setEnabled(false);
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCode.setText((millisUntilFinished / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                tvCode.setEnabled(true);
                tvCode.setText("获取验证码");
            }
        }.start();
    }
}
