/*
 * Lets the user pick a category from a tree that the server sends as one flat list for the current
 * class. getList runs on a background thread and fills flBeanList with every record and
 * flBeanListnow with the top level (fid 0), then posts message 1 so the main-thread handler shows
 * flBeanListnow through a new adapter. A record's children are the records whose fid equals its
 * cid. Tapping a row either swaps flBeanListnow to those children or, if there are none, returns
 * the row as extra "bean" with result code 1000 and finishes. The back button and the back key
 * walk fid upward and pop the activity once fid is 0.
 */
package com.elvanor.wyd.personalcourse.view.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.google.gson.Gson;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.FlBean;
import com.elvanor.wyd.personalcourse.view.LiveHomeActivity;
import com.elvanor.wyd.personalcourse.view.question.adapter.FenleiAdapter;

import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FenleiActivity extends XActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.fenlei_lv)
    ListView lv;
    /**
     * Stays 0 at the top level; onItemClick sets it to the fid of the level being left, and both
     * back handlers read it to rebuild that level.
     */
    private int fid = 0;//上次点击的分类的fid
    /**
     * Every record from the server, kept unfiltered so any level can be found again by fid.
     */
    private final List<FlBean> flBeanList = new ArrayList<>();
    /**
     * The level on screen; it is cleared and refilled in place, and the adapter is given this same
     * list, so a row position indexes straight into it.
     */
    private final List<FlBean> flBeanListnow = new ArrayList<>();
    /**
     * getList fills the lists asynchronously, so the list view stays empty until message 1 is
     * handled.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        lv.setOnItemClickListener(this);
        getList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fenlei;
    }

    @Override
    public Object newP() {
        return null;
    }
    @OnClick({R.id.fenlei_iv_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.fenlei_iv_back:
                // Same stepping as onBackPressed: with fid 5, the records whose fid is 5 are shown
                // again and fid becomes the fid of the record whose cid is 5, or 0 if no record
                // has that cid.
                if (fid!=0){
                    flBeanListnow.clear();
                    int parentFid=0;
                    for (int i=0;i<flBeanList.size();i++){
                        if (fid==flBeanList.get(i).getFid()){
                            flBeanListnow.add(flBeanList.get(i));
                        }
                        if (fid==flBeanList.get(i).getCid()){
                            parentFid=flBeanList.get(i).getFid();
                        }
                    }
                    fid=parentFid;
                    handler.sendEmptyMessage(1);
                }else {
                    // At the top level the screen is closed through the router without calling
                    // setResult.
                    Router.pop(this);
                }
                break;
            default:
                break;


        }

    }
    /**
     * The request runs on a new thread because Android forbids network calls on the main thread;
     * results reach the UI only through handler, and on a non-200 status or an exception nothing
     * is posted and the lists keep whatever was already added.
     */
    public void getList() {
        new Thread(){
            @Override
            public void run() {
                super.run();
                HttpURLConnection connection=null;
                try {
                    // class_id is read from LiveHomeActivity's static field at the moment the
                    // thread runs.
                    String wl="http://api.course-platform.example/api/v2.question/get_question_cate?class_id="+ LiveHomeActivity.class_id;
                    URL url=new URL(wl);
                    connection= (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setRequestMethod("GET");
                    int code=connection.getResponseCode();
                    if (200==code){
                        InputStream is=connection.getInputStream();//获取到服务器返回的输入流
                        String result=  IOUtils.readStreamAsString(is, "UTF-8");
                        is.close();
                        //json数据处理
                        JSONObject obj=new JSONObject(result);
                        // Records are expected under "data"; a missing key throws JSONException,
                        // which the catch below absorbs.
                        JSONArray array=obj.getJSONArray("data");
                        for (int i=0;i<array.length();i++){
                            FlBean flBean=new Gson().fromJson(array.getJSONObject(i).toString(),FlBean.class);
                            flBeanList.add(flBean);
                            // Only roots (fid 0) make up the first level shown.
                            if (flBean.getFid()==0){
                                flBeanListnow.add(flBean);
                            }
                        }
                        // Both lists go to the disk cache under fixed keys before the first level
                        // is displayed; the casts hold because ArrayList is Serializable.
                        CacheDiskUtils.getInstance().put("fenleilistnow", (Serializable) flBeanListnow);
                        CacheDiskUtils.getInstance().put("fenleilist", (Serializable) flBeanList);
                        handler.sendEmptyMessage(1);
                    }else{
                        Log.i("PostGetUtil", "get请求失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }finally{
                    connection.disconnect();
                }
            }
        }.start();
    }

    /**
     * <P>刷新分类列表</P>
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // A new adapter over flBeanListnow is set on every refresh rather than
                    // notifying the previous one.
                    lv.setAdapter(new FenleiAdapter(FenleiActivity.this, flBeanListnow, new FenleiAdapter.Fenleilistener() {
                        @Override
                        public void onClick(int position) {
                            // Returns the tapped record straight away, even if it has children,
                            // whereas onItemClick drills down first.
                            FlBean flBean=flBeanListnow.get(position);
                            Intent i=new Intent();
                            i.putExtra("bean",flBean);
                            setResult(1000,i);
                            finish();
                        }
                    }));
                    break;
            }
        }
    };
    /**
     * Example: tapping a record with cid 9 and fid 5 sets fid to 5 and shows the records whose fid
     * is 9.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taken before the clear below, since position would otherwise point into an emptied list.
        FlBean flBean=flBeanListnow.get(position);
        int cid=flBeanListnow.get(position).getCid();
        fid=flBeanListnow.get(position).getFid();
        flBeanListnow.clear();
        for (int i=0;i<flBeanList.size();i++){
            if (cid==flBeanList.get(i).getFid()){
                flBeanListnow.add(flBeanList.get(i));
            }
        }
        // No children means a leaf: the record is returned to the caller with result code 1000
        // instead of showing an empty level.
        if (flBeanListnow.size()>0){
            handler.sendEmptyMessage(1);
        }else {
            Intent i=new Intent();
            i.putExtra("bean",flBean);
            setResult(1000,i);
            finish();
        }
    }

    /**
     * 返回键点击事件
     */
    @Override
    public void onBackPressed() {
        // Mirrors the back button in OnClick, so the back key and the on-screen button step
        // through levels the same way.
        if (fid!=0){
            flBeanListnow.clear();
            int parentFid=0;
            for (int i=0;i<flBeanList.size();i++){
                if (fid==flBeanList.get(i).getFid()){
                    flBeanListnow.add(flBeanList.get(i));
                }
                if (fid==flBeanList.get(i).getCid()){
                    parentFid=flBeanList.get(i).getFid();
                }
            }
            fid=parentFid;
            handler.sendEmptyMessage(1);
        }else {
            Router.pop(this);
        }
    }
}
