package com.calrodex.flutter_elvanor2021.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calrodex.flutter_elvanor2021.utils.downloadutil.DownloadController;

/**
 * Works off the download queue while it runs: started and stopped by the download list.
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadController.setServiceRunning(true);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        DownloadController.setServiceRunning(false);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
