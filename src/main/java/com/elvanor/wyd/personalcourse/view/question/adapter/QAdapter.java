/*
 * Lists QuestionBean items in item_q rows with an avatar, title, content, author, answer count,
 * relative time and category label. When built with type 1, each row also gets a switch for the
 * question's public flag. Toggling the switch writes the new flag into the bean and posts it to
 * the server through OkHttp. The bean list is shared by reference with the caller.
 */
package com.elvanor.wyd.personalcourse.view.question.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.bean.ViewHolder;
import cn.droidlover.xdroidmvp.kit.bitmap.GlideUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.QuestionBean;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class QAdapter extends BaseAdapter {
    private final List<QuestionBean> beans;
    private final Context context;
    /**
     * Labels indexed by bean type minus one: type 1 video on demand, 2 question bank, 3 textbook,
     * 4 live; type 0 or below shows an empty label.
     */
    private final String[] types={"视频点播","题库问题","教材问题","直播问题"};
    /**
     * Only 1 shows the public switch; any other value hides it.
     */
    private final int type;

    public QAdapter(Context context, List<QuestionBean> bean,int type){
        this.beans=bean;
        this.context=context;
        this.type=type;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        final QuestionBean bean=beans.get(i);
        final ViewHolder holder;
        if (v==null){
            holder=new ViewHolder();
            v= LayoutInflater.from(context).inflate(R.layout.item_q,null);
            holder.iv=(ImageView)v.findViewById(R.id.item_q_iv);
            holder.tv1=(TextView)v.findViewById(R.id.item_q_tv_title);
            holder.tv2=(TextView)v.findViewById(R.id.item_q_tv_content);
            holder.tv3=(TextView)v.findViewById(R.id.item_q_tv_name);
            holder.tv4=(TextView)v.findViewById(R.id.item_q_tv_num);
            holder.tv5=(TextView)v.findViewById(R.id.item_q_tv_time);
            holder.tv6=(TextView)v.findViewById(R.id.item_q_tv_type);
            holder.aSwitch=(Switch)v.findViewById(R.id.item_q_skb);
            v.setTag(holder);
        }else {
            holder=(ViewHolder)v.getTag();
        }

        GlideUtils.loadRoundCircleImage(context, bean.getUser_image(),holder.iv);
        holder.tv1.setText(bean.getQuestion_title());
        holder.tv2.setText(bean.getQuestion_content());
        holder.tv3.setText(bean.getUsername());
        holder.tv4.setText(bean.getCount()+"回答");
        // add_time is in seconds; the millisecond value is turned into text relative to now.
        holder.tv5.setText(TimeUtils.getFriendlyTimeSpanByNow(bean.getAdd_time()*1000L));
        if (bean.getType()>0){
            // Example: type 2 reads types[1], the question-bank label.
            holder.tv6.setText(types[bean.getType()-1]);
        }else {
            holder.tv6.setText("");
        }

        if (type==1){
            holder.aSwitch.setVisibility(View.VISIBLE);
            //复用的View上旧的监听不能被setChecked触发
            holder.aSwitch.setOnCheckedChangeListener(null);
            // An is_show of 0 means not public and unchecks the switch; any other value checks it.
            // The text follows the same flag.
            holder.aSwitch.setChecked(bean.getIs_show()==0?false:true);
            holder.aSwitch.setText(bean.getIs_show()==0?"取消公开":"公开");
            // The bean's flag is updated before the request is sent, so rebinding this row shows
            // the new state whatever the request's outcome.
            holder.aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    bean.setIs_show(b ? 1 : 0);
                    if (b){
                        sendMultipart(bean,1);
                        holder.aSwitch.setText("公开");
                    }else {
                        sendMultipart(bean,0);
                        holder.aSwitch.setText("取消公开");
                    }
                }
            });
        }else {
            holder.aSwitch.setVisibility(View.GONE);
        }
        return v;
    }

    /**
     * Posts qid and is_show as multipart form fields without blocking the caller. The outcome is
     * only logged, so the local bean keeps the new value either way. A new client with 15 s
     * connect and 20 s read and write timeouts is built per call.
     */
    private void sendMultipart(QuestionBean bean, int i) {
        OkHttpClient client=new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        MultipartBody.Builder builder=new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("qid",bean.getQid()+"");
        builder.addFormDataPart("is_show",i+"");
        MultipartBody body = builder.build();
        Request request = new Request.Builder()
                .url("http://api.qa-service.example/api/v1.question/update_is_show")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("onFailure---------",e.getMessage());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.i("InfoMSG-----------",response.body().string());
            }
        });
    }
}
