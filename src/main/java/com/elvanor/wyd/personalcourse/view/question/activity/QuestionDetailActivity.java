/*
 * Shows the detail screen for one question. On start it reads the question id from the launching
 * intent, binds its views and calls getList. getList fetches the question on a worker thread and
 * posts the parsed title, images and two answer lists to handler as message 1, which the main
 * thread displays. Tapping the favorite row calls ShouCang, which posts to an add or delete
 * endpoint and, on code 200, sends message 2 so handler flips is_collection and the favorite row.
 * Returning from HdActivity with result 1000 repeats getList, and tapping a row of the first list
 * opens AnswerActivity with that answer.
 */
package com.elvanor.wyd.personalcourse.view.question.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.TimeFormater;
import cn.droidlover.xdroidmvp.kit.bitmap.GlideUtils;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.question.AnswerBean;
import com.elvanor.wyd.personalcourse.view.question.adapter.HeadAdapter;
import com.elvanor.wyd.personalcourse.view.question.adapter.QDetailAdapter;
import com.elvanor.wyd.personalcourse.widget.MyNoScrollListview;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionDetailActivity extends XActivity implements AdapterView.OnItemClickListener {
    private MyNoScrollListview listView, listView_teach;
    private QDetailAdapter adapter;
    private String qid;//问题ID
    private TextView tv_sc;
    private LinearLayout ll_nodta, ll_sc,ll_nodata2;
    private TextView tv_type,tv_name,tv_time;
    private ImageView iv_sc,iv_top;

    private TextView head_title,tv_num, tv_content;
    /**
     * getList's worker thread fills these and handler reads them for message 1, which is posted
     * only after every one of them has been set.
     */
    private String title = "", num,  content,user_img;
    private String question_cate = "";
    /**
     * beans backs the adapter that handler creates on the first load, so it is cleared and
     * refilled in place and never replaced; teachbeans gets a new adapter on every load instead.
     */
    private final List<AnswerBean> beans = new ArrayList<AnswerBean>();
    private final List<AnswerBean> teachbeans = new ArrayList<AnswerBean>();
    /**
     * Holds the favorite state. Message 2 picks the new state by negating this flag, while
     * ShouCang picks its endpoint from the label text; handler updates the flag and the label
     * together.
     */
    private boolean is_collection=false;
    /**
     * The same list object backs the image grid and is passed whole to PhotoViewActivity when an
     * image is tapped.
     */
    private final List<String> imgurls = new ArrayList<String>();
    private GridView gv;
    private String user_name;
    /**
     * Holds add_time as read; handler multiplies it by 1000 before converting it to a date.
     */
    private long time;

    @OnClick({R.id.questiondetail_iv_back, R.id.questiondetail_tv_hd,R.id.questiondetail_ll_sc})
    public void OnClick(View v) {
        if (v.getId() == R.id.questiondetail_iv_back) {
            Router.pop(this);
        } else if (v.getId() == R.id.questiondetail_tv_hd) {
            Intent intent = new Intent(this, HdActivity.class);
            intent.putExtra("qid", qid);
            startActivityForResult(intent, 1000);
        }else if (v.getId() == R.id.questiondetail_ll_sc) {
            // Any label other than "收藏" is treated as already favorited, so true is passed and
            // ShouCang posts to the delete endpoint.
            ShouCang(!tv_sc.getText().toString().equals("收藏"));
            }
    }
    private void ShouCang(final boolean issc){
        String Url="";
        if(issc){
            Url="http://api.course.example/api/v1.question/del_collection";
        }else{
            Url="http://api.course.example/api/v1.question/add_collection";
        }
        // A new client is built on each tap, with a 15-second connect timeout and 20-second write
        // and read timeouts.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        // The question id and the stored user id go as multipart form fields.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("qid", qid);
        builder.addFormDataPart("user_id", SPUtils.getInstance().getString("userId")+"");

        //创建RequestBody
        MultipartBody body = builder.build();
        //创建Request
        final Request request = new Request.Builder()
                .url(Url)
                .post(body)
                .build();
        final Call call = mOkHttpClient.newCall(request);
        // enqueue runs the callbacks on OkHttp's own thread, so the view change is sent through
        // handler message 2 instead of being done here.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure is only logged, and the favorite row keeps its current look.
                Log.i("onFailure---------", "" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String info = response.body().string();
                Log.i("InfoMSG-----------", info);
                // Only an answer with code 200 saved the change; a refusal shows its msg.
                try {
                    JSONObject jb = new JSONObject(info);
                    if (jb.optInt("code") == 200) {
                        handler.sendEmptyMessage(2);
                    } else {
                        ToastUtils.showShort(jb.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_questiondetail;
    }

    @Override
    public Object newP() {
        return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when HdActivity, started from OnClick with request code 1000, finishes with
        // result code 1000.
        if (requestCode == 1000 && resultCode == 1000) {
            getList();
        }

    }

    private void getList() {
        // The blocking HttpURLConnection call runs on a new thread, and its results reach the
        // views only through handler.
        new Thread() {
            @Override
            public void run() {
                super.run();
                String Url = "http://api.course.example/api/v1.question/question_info?qid=" + qid + "&user_id=" + SPUtils.getInstance().getString("userId");
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(Url);
                    //使用HttpURLConnection打开连接
                    conn = (HttpURLConnection) url.openConnection();
                    //设置请求参数
                    conn.setConnectTimeout(5 * 1000);
                    conn.setRequestMethod("GET");
                    // Any status other than 200 is only logged, and no message is posted, so the
                    // screen stays as it was.
                    if (200 == conn.getResponseCode()) {
                        InputStream inputStream = conn.getInputStream();
                        String result = IOUtils.readStreamAsString(inputStream, "UTF-8");
                        inputStream.close();
                        JSONObject jb = new JSONObject(result);
                        LogUtils.i("-------" + jb.toString());
                        // The body is read as data.info for the question fields plus the data.list
                        // and data.list2 arrays; a missing key throws JSONException, which the
                        // catch below logs, and then no message is posted.
                        JSONObject data = jb.getJSONObject("data");
                        JSONObject info  = data.getJSONObject("info");
                        title=info.getString("question_title");
                        content=info.getString("question_content");
                        is_collection=info.getBoolean("is_collection");
                        num = info.getString("count");
                        time = info.getLong("add_time");
                        question_cate=info.getString("question_cate");
                        user_name = info.getJSONObject("users").getString("username");
                        user_img=info.getJSONObject("users").getString("user_image");
                        //图片数组
                        JSONArray imagelist = info.getJSONArray("image_list");
                        final List<String> urls = new ArrayList<String>();
                            // Each image_list element is taken through toString, so string entries
                            // pass through unchanged.
                            for (int j = 0; j < imagelist.length(); j++) {
                                urls.add(imagelist.get(j).toString());
                            }

                        JSONArray jr = data.getJSONArray("list");
                        JSONArray jr2 = data.getJSONArray("list2");
                        final List<AnswerBean> list = new ArrayList<AnswerBean>();
                        for (int i = 0; i < jr.length(); i++) {
                            // Each element is turned back into JSON text and mapped to an
                            // AnswerBean by Gson.
                            AnswerBean bean = new Gson().fromJson(jr.get(i).toString(), AnswerBean.class);
                            list.add(bean);
                        }
                        final List<AnswerBean> list2 = new ArrayList<AnswerBean>();
                        for (int i = 0; i < jr2.length(); i++) {
                            AnswerBean bean = new Gson().fromJson(jr2.get(i).toString(), AnswerBean.class);
                            list2.add(bean);
                        }
                        // The three lists travel in one Object[] in the order urls, list, list2,
                        // and handler casts them by that same index.
                        handler.obtainMessage(1, new Object[]{urls, list, list2}).sendToTarget();

                    } else {
                        Log.i("PostGetUtil", "get请求失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    conn.disconnect();
                }
            }
        }.start();
    }

    /**
     * This field is set while the activity is being built on the main thread, so handleMessage
     * runs there. Message 1 shows a loaded question and message 2 flips the favorite state.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Object[] lists = (Object[]) msg.obj;
                // The shared lists are refilled in place, so the existing adapter and the grid's
                // click listener see the new content.
                imgurls.clear();
                imgurls.addAll((List<String>) lists[0]);
                beans.clear();
                beans.addAll((List<AnswerBean>) lists[1]);
                teachbeans.clear();
                teachbeans.addAll((List<AnswerBean>) lists[2]);
                head_title.setText(title);
                tv_content.setText(content);
                tv_type.setText(question_cate);
                //是否收藏
                if(is_collection){
                    iv_sc.setImageResource(R.mipmap.ic_sc_yes);
                    tv_sc.setText("已收藏");
                    tv_sc.setTextColor(getResources().getColor(R.color.main_color));
                }
                //图片数组
                if(imgurls.size()>0) {
                    gv.setVisibility(View.VISIBLE);
                    gv.setAdapter(new HeadAdapter((Context) QuestionDetailActivity.this,imgurls));
                    gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(QuestionDetailActivity.this, PhotoViewActivity.class);
                            // The whole url list and the tapped index are sent as extras.
                            intent.putExtra("Urls", (Serializable) imgurls);
                            //传递当前位置
                            intent.putExtra("currentPosition",position);
                            startActivity(intent);
                        }
                    });

                }else{
                    gv.setVisibility(View.GONE);
                }
                tv_num.setText(num + "回答");
                // A name of exactly 11 characters is masked so that only the first three and last
                // four remain; for example, "12345678901" becomes "123****8901".
                if(user_name.length()==11){
                    String phone = user_name.substring(0, 3) + "****" + user_name.substring(7);
                    tv_name.setText(phone);
                }else{
                    tv_name.setText(user_name);
                }
                GlideUtils.loadCircleImage(QuestionDetailActivity.this, user_img, iv_top);
                // add_time is scaled from seconds to milliseconds, so 1500000000 becomes
                // 1500000000000, before it is formatted as relative text.
                tv_time.setText(TimeFormater.getTimeFormatText(TimeUtils.millis2Date(time*1000)));

                if (beans.size() > 0) {
                    ll_nodta.setVisibility(View.GONE);
                } else {
                    ll_nodta.setVisibility(View.VISIBLE);
                }
                // The adapter is created on the first load only; later loads just notify it,
                // because beans is still the same list object.
                if (adapter == null) {
                    adapter = new QDetailAdapter(QuestionDetailActivity.this, beans, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (teachbeans.size() > 0) {
                    ll_nodata2.setVisibility(View.GONE);
                } else {
                    ll_nodata2.setVisibility(View.VISIBLE);
                }
                // The second list gets a new adapter each time, with a null click listener.
                listView_teach.setAdapter(new QDetailAdapter(QuestionDetailActivity.this, teachbeans, null));
            }else if (msg.what == 2) {
                // The new state is the opposite of the current flag and does not depend on which
                // endpoint was called.
                if (!is_collection) {
                    is_collection=true;
                    tv_sc.setText("已收藏");
                    iv_sc.setImageResource(R.mipmap.ic_sc_yes);
                    tv_sc.setTextColor(getResources().getColor(R.color.main_color));
                    ToastUtils.showShort("已收藏");
                } else {
                    is_collection=false;
                    tv_sc.setText("收藏");
                    iv_sc.setImageResource(R.mipmap.ic_sc_no);
                    tv_sc.setTextColor(getResources().getColor(R.color.gray_66));
                    ToastUtils.showShort("取消收藏");
                }
            }
        }
    };


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes beans, which backs listView, the only list given this listener; the
        // size check skips taps when no answers are loaded.
        if (beans.size() > 0) {
            AnswerBean bean = beans.get(position);
            Intent intent = new Intent(this, AnswerActivity.class);
            intent.putExtra("bean", bean);
            startActivity(intent);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // qid must be set before getList runs, because it goes into both the query string and the
        // favorite form.
        qid = getIntent().getStringExtra("qid");
        listView = (MyNoScrollListview) findViewById(R.id.question_lv);
        listView_teach = (MyNoScrollListview) findViewById(R.id.question_lv2);
        tv_sc = (TextView) findViewById(R.id.questiondetail_tv_sc);
        ll_nodta = (LinearLayout) findViewById(R.id.question_ll_nodata);
        ll_nodata2 = (LinearLayout) findViewById(R.id.question_ll_nodata2);
        tv_type = (TextView) findViewById(R.id.questiondetail_tv_type);
        head_title = (TextView) findViewById(R.id.item_a_head_title);
        tv_num = (TextView) findViewById(R.id.item_a_head_num);
        tv_content = (TextView) findViewById(R.id.item_a_head_content);
        gv = (GridView) findViewById(R.id.item_a_head_gv);
        tv_name = (TextView)findViewById(R.id.qdetail_tv_name);
        tv_time = (TextView)findViewById(R.id.qdetail_tv_time);
        iv_top = (ImageView) findViewById(R.id.qdetail_iv);
        iv_sc = (ImageView) findViewById(R.id.questiondetail_iv_sc);
        ll_sc = (LinearLayout) findViewById(R.id.questiondetail_ll_sc);
        listView.setOnItemClickListener(this);
        // This is called last because message 1 writes into all of the views bound above.
        getList();
    }

}
