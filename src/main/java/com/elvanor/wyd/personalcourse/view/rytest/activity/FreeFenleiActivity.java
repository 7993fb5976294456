/*
 * Offers the same drill-down category picker as FenleiActivity, but against a different category
 * endpoint and with its own disk cache keys. If the cached full list exists, initData reads both
 * lists from the cache and skips the network. Otherwise getList fetches the categories, keeps the
 * roots (fid 0) as the shown level and stores both lists. Either way, handler message 1 binds
 * flBeanListnow. A row click then rebinds with the clicked category's children, or finishes with
 * result code 1000 and the category in the "bean" extra.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.OkHttp3Utils;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.google.gson.Gson;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.FlBean;
import com.elvanor.wyd.personalcourse.view.rytest.adapter.FenleiAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeFenleiActivity extends XActivity implements AdapterView.OnItemClickListener{

    ListView lv;
    private List<FlBean> flBeanList=new ArrayList<>();
    private List<FlBean> flBeanListnow=new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        lv= (ListView) findViewById(R.id.fenlei_lv);
        lv.setOnItemClickListener(this);
        // The check looks only at the full-list key; getList writes both keys together.
        if(CacheDiskUtils.getInstance().getSerializable("freefenleilist")!=null){
            flBeanListnow= (List<FlBean>) CacheDiskUtils.getInstance().getSerializable("freefenleilistnow");
            flBeanList= (List<FlBean>) CacheDiskUtils.getInstance().getSerializable("freefenleilist");
            // Cached lists skip the network round trip and reuse the same rebind message as after
            // a fetch.
            handler.sendEmptyMessage(1);
        }else{
            getList();
        }
    }
    public void getList(){
        // No loading indicator is shown here, and an error leaves the list empty with no message.
        OkHttp3Utils.doGet2("http://api.exam-service.example/api/v1.test/get_question_cate", new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONArray jsonArray=new JSONObject(result).getJSONArray("data");
                for(int i=0;i<jsonArray.length();i++){
                    FlBean flBean=new Gson().fromJson(jsonArray.getJSONObject(i).toString(),FlBean.class);
                    flBeanList.add(flBean);
                    // A fid of 0 marks a top-level category, which forms the first level shown.
                    if(flBean.getFid()==0){
                        flBeanListnow.add(flBean);
                    }
                }
                CacheDiskUtils.getInstance().put("freefenleilistnow", (Serializable) flBeanListnow);
                // Stored under freefenlei keys, which are separate from the keys FenleiActivity
                // writes.
                CacheDiskUtils.getInstance().put("freefenleilist", (Serializable) flBeanList);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError(String ex) throws JSONException {

            }
        });
    }
    @OnClick({R.id.fenlei_iv_back})
    public void OnClick(View view){
        if(view.getId()==R.id.fenlei_iv_back){
            Router.pop(this);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_fenlei;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Tied to the main looper because it is created with the activity; message 1 builds a fresh
     * adapter over the current flBeanListnow.
     */
    private final Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                // Tapping the adapter's own clickable part returns that row's category
                // immediately, without drilling further.
                lv.setAdapter(new FenleiAdapter(FreeFenleiActivity.this, flBeanListnow, new FenleiAdapter.Fenleilistener() {
                    @Override
                    public void onClick(int position) {
                        FlBean flBean=flBeanListnow.get(position);
                        Intent intent=new Intent();
                        intent.putExtra("bean",flBean);
                        setResult(1000,intent);
                        FreeFenleiActivity.this.finish();
                    }
                }));
            }
        }
    };

    // Show the sub-categories of the clicked one; a category without children is returned as the result
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The bean is captured before the clear below removes it. Example: roots [cid 1]; clicking
        // it shows the rows with fid 1, say cids 5 and 6; clicking 6 finds no fid 6 and returns
        // cid 6.
        FlBean flBean=flBeanListnow.get(i);
        int cid=flBeanListnow.get(i).getCid();
        flBeanListnow.clear();
        for(int j=0;j<flBeanList.size();j++){
            if(cid==flBeanList.get(j).getFid()){
                flBeanListnow.add(flBeanList.get(j));
            }
        }
        if(flBeanListnow.size()>0){
            handler.sendEmptyMessage(1);
        }else{
            Intent intent=new Intent();
            intent.putExtra("bean",flBean);
            setResult(1000,intent);
            FreeFenleiActivity.this.finish();
        }
    }
}
