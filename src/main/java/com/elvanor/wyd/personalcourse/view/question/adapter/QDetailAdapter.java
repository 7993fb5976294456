/*
 * Binds AnswerBean answers to item_a rows with an avatar, a masked name, the time, the content, a
 * count, a like widget and an optional image preview. A like counts once: either the server flag
 * or the adapter's liked set blocks repeats. A first like records the bean and calls Zan, which
 * sends the request on a background thread. Tapping the preview opens PhotoViewActivity with the
 * answer's full image list.
 */
package com.elvanor.wyd.personalcourse.view.question.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.bean.ViewHolder;
import cn.droidlover.xdroidmvp.kit.TimeFormater;
import cn.droidlover.xdroidmvp.kit.bitmap.GlideUtils;

import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.question.AnswerBean;
import com.elvanor.wyd.personalcourse.view.question.activity.PhotoViewActivity;
import com.zhuang.likeviewlibrary.LikeView;

import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class QDetailAdapter extends BaseAdapter {

    private final List<AnswerBean> beans;
    private final Context context;
    private final View.OnClickListener listener;
    /**
     * Beans liked during this adapter's life; used with isIs_zan both when deciding whether a tap
     * counts and when restoring the widget on bind.
     */
    private final Set<AnswerBean> liked=new HashSet<>();

    public QDetailAdapter(Context context, List<AnswerBean> bean, View.OnClickListener listener){
        this.beans=bean;
        this.context=context;
        this.listener=listener;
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
    public View getView(final int i, View v, ViewGroup viewGroup) {
        final ViewHolder holder;
        final AnswerBean bean=beans.get(i);
        if (v==null){
            holder=new ViewHolder();
            v= LayoutInflater.from(context).inflate(R.layout.item_a,null);
            holder.tv1=(TextView)v.findViewById(R.id.item_a_tv_name);
            holder.tv2=(TextView)v.findViewById(R.id.item_a_tv_content);
            holder.tv3=(TextView)v.findViewById(R.id.item_a_tv_time);
            holder.iv=(ImageView)v.findViewById(R.id.item_a_iv);
            holder.iv2=(ImageView)v.findViewById(R.id.item_a_iv2);
            holder.tv4=(TextView)v.findViewById(R.id.item_a_tv_num);
            holder.likeView=(LikeView)v.findViewById(R.id.item_a_likeView);
            v.setTag(holder);
        }else {
            holder=(ViewHolder)v.getTag();
        }
        // Replaced on each bind so the handler acts on the current position; unlike the listener
        // field, nothing outside the adapter is told about the like.
        holder.likeView.setOnLikeListeners(new LikeView.OnLikeListeners() {
            @Override
            public void like(boolean isCancel) {
               if (beans.get(i).isIs_zan()||liked.contains(beans.get(i))){
                   ToastUtils.showShort("已点赞");
               }else {
                   liked.add(beans.get(i));
                   ToastUtils.showShort("答案很赞！");
                   Zan(i);
               }
            }
        });
        GlideUtils.loadCircleImage(context, bean.getUsers().getUser_image(), holder.iv);
        // The name is checked for null before measuring. An 11-character name such as 13812345678
        // shows as 138****5678, and any other name is shown unchanged. Concatenation turns a null
        // name into the text "null".
        if(bean.getUsers().getUsername()!=null&&bean.getUsers().getUsername().length()==11){
            String s=bean.getUsers().getUsername().substring(0,3)+"****"+bean.getUsers().getUsername().substring(7);
            holder.tv1.setText(s);
        }else {
            holder.tv1.setText(""+bean.getUsers().getUsername());
        }
        holder.tv3.setText(TimeFormater.getTimeFormatText(TimeUtils.millis2Date(bean.getAdd_time()*1000L)));
        holder.tv2.setText(bean.getContent());
        // Concatenating with an empty string turns the count into text before setText.
        holder.tv4.setText(bean.getCount()+"");
        holder.likeView.setLikeCount(bean.getZan());
        // Restored on every bind so a recycled widget reflects this answer, counting likes made
        // locally that the server data does not yet show.
        holder.likeView.setHasLike(bean.isIs_zan()||liked.contains(bean));
        // Only the first image is previewed; a null or empty list hides the preview so a recycled
        // row shows no stale picture.
        if (bean.getImage_list()!=null&&bean.getImage_list().size()>0){
            holder.iv2.setVisibility(View.VISIBLE);
            GlideUtils.show(context,holder.iv2, (String) bean.getImage_list().get(0));
            holder.iv2.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                   Intent intent=new Intent(context, PhotoViewActivity.class);
                    // The whole list goes into the extra "Urls"; the cast throws if the list's
                    // runtime class is not Serializable.
                    intent.putExtra("Urls",(Serializable)bean.getImage_list());
                    context.startActivity(intent);
                }
            });
        }else {
            holder.iv2.setVisibility(View.GONE);
        }
        return v;
    }

    /**
     * Sends the like on a new thread as a GET with the reply's rid and the stored userId, using a
     * 5 s connect timeout. A 200 body is parsed as JSON and logged, and other codes log a failure
     * line. An exception only prints a stack trace, with no toast.
     */
    private void Zan(final int i) {
        final Thread thread=new Thread(){
            @Override
            public void run() {
                super.run();
                HttpURLConnection conn=null;
                try{
                    String urlStr="http://api.qa-service.example/api/v1.question/reply_zan?rid="+beans.get(i).getRid()+"&user_id="+SPUtils.getInstance().getString("userId");
                    conn = (HttpURLConnection)(new URL(urlStr)).openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setRequestMethod("GET");
                    if(conn.getResponseCode() == 200) {
                        InputStream is = conn.getInputStream();
                        String response = IOUtils.readStreamAsString(is, "UTF-8");
                        is.close();
                        JSONObject json = new JSONObject(response);
                        LogUtils.i("--+++++---" + json.toString());
                    } else {
                        Log.i("--+++++---else", "get请求失败");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    conn.disconnect();
                }
            }
        };
        thread.start();
    }
}
