/*
 * Application entry point that installs a crash handler, exposes itself through a static context,
 * and initializes the download database and then the download controller at startup. It also owns
 * one lazily created DRM decryption server: startDRMServer and getDRMServer both create it on
 * first use, start it, and record its port for later reads through getDrmServerPort.
 */
package com.calrodex.flutter_elvanor2021;

import android.content.Context;
import android.util.Log;

import com.bokecc.sdk.mobile.drm.DRMServer;
import com.elvanor.wyd.ccdrm.dao.DownloadInfoHelper;
import com.calrodex.flutter_elvanor2021.utils.downloadutil.DownloadController;

import io.flutter.app.FlutterApplication;

import me.drakeet.library.CrashWoodpecker;

public class CCdrmApp extends FlutterApplication {

    public static  Context context;

    private String verificationCode;

    private DRMServer drmServer;
    private int drmServerPort;

    @Override
    public void onCreate() {
        super.onCreate();
        CrashWoodpecker.instance().flyTo(this);
        context = this;

        //初始化数据库
        DownloadInfoHelper.init(this);
        DownloadController.init(verificationCode);
    }

    /**
     * True once either start method has created the server, even if starting it failed.
     */
    public boolean checkDRM() {
        return drmServer != null;
    }

    /**
     * 启动DRM解密服务
     */
    public void startDRMServer() {
        if (drmServer == null) {
            drmServer = new DRMServer();
            drmServer.setRequestRetryCount(20);
        }
        try {
            drmServer.start();
            setDrmServerPort(drmServer.getPort());
        } catch (Exception e) {
            Log.i("-----------------","启动解密服务失败，请检查网络限制情况");
        }
    }


    public int getDrmServerPort() {
        return drmServerPort;
    }

    public void setDrmServerPort(int drmServerPort) {
        this.drmServerPort = drmServerPort;
    }

    public DRMServer getDRMServer() {
        if (drmServer == null) {
            drmServer = new DRMServer();
            drmServer.setRequestRetryCount(20);
        }
        try {
            drmServer.start();
            setDrmServerPort(drmServer.getPort());
        } catch (Exception e) {
            Log.i("-----------------","启动解密服务失败，请检查网络限制情况");
        }
        return drmServer;
    }

}
