/*
 * Singleton wrapper around a cascade LiteOrm database that inserts, saves, queries and deletes
 * DownloadInfo records. init must run with a Context before any data method, because every one of
 * them uses the static LiteOrm handle that init creates.
 */
package com.elvanor.wyd.ccdrm.dao;

import android.content.Context;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.elvanor.wyd.ccdrm.bean.DownloadInfo;

import java.util.List;

public class DownloadInfoHelper {


    private static LiteOrm mLiteOrm;
    private static final String ORM_DB_NAME = "downloadinfo.db";


    //解决线程不安全问题,采用静态内部类的方式实现单例
    private static class Holder {
        private static DownloadInfoHelper instance = new DownloadInfoHelper();
    }

    private DownloadInfoHelper() {

    }

    public static DownloadInfoHelper getInstance() {
        return Holder.instance;
    }

    /**
     * Creates the database only on the first call. Later calls keep the existing handle but still
     * switch debug logging off.
     */
    public static void init(Context context) {
        if (mLiteOrm == null) {
            mLiteOrm = LiteOrm.newCascadeInstance(context, ORM_DB_NAME);
        }
        mLiteOrm.setDebugged(false);//设置是否Debug模式可以看到日志说明
    }


    public <T> long insert(DownloadInfo p) {
        return mLiteOrm.insert(p);
    }

    /**
     * LiteOrm save writes the record whether or not it is already stored, unlike insert.
     */
    public <T> long save(DownloadInfo p) {
        return mLiteOrm.save(p);
    }

    public <T> List<DownloadInfo> getQueryAll() {
        return mLiteOrm.query(DownloadInfo.class);

    }

    public <T> List<DownloadInfo> getQueryByVideoId(String videoId) {
        // Returns records whose videoId column equals the argument, which is bound as a query
        // parameter.
        return mLiteOrm.query(new QueryBuilder<>(DownloadInfo.class).where("videoId=?", videoId));
    }

    public <T> void delete(DownloadInfo p) {
        mLiteOrm.delete(p);
    }

    public void deleteDatabase() {
        mLiteOrm.deleteDatabase();
    }


}
