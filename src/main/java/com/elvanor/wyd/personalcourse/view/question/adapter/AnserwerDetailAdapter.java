/*
 * Binds a list of AnswerBean replies to item_answerdetail rows. Each row shows an avatar, a masked
 * name, the content, the time, a like count, and any child replies followed by a "view all" entry.
 * getView installs a fresh like handler on every bind. On a first like, that handler records the
 * bean in the liked set, calls Zan to send the like on a background thread, and tells the listener
 * given to the constructor. The liked set lives as long as the adapter, so a recycled row still
 * shows a like made in this session.
 */
package com.elvanor.wyd.personalcourse.view.question.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.bean.ViewHolder;
import cn.droidlover.xdroidmvp.kit.TimeFormater;
import cn.droidlover.xdroidmvp.kit.bitmap.GlideUtils;

import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.question.AnswerBean;
import com.zhuang.likeviewlibrary.LikeView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class AnserwerDetailAdapter extends BaseAdapter {

    private final Context context;
    private final List<AnswerBean> beans;
    private final LikeView.OnLikeListeners listener;
    /**
     * Beans liked in this session, checked together with isIs_zan; membership relies on
     * AnswerBean's equals and hashCode, so a refreshed bean object may not match an earlier entry.
     */
    private final Set<AnswerBean> liked=new HashSet<>();

    /**
     * The list is kept by reference, so the caller's later changes appear after
     * notifyDataSetChanged.
     */
    public AnserwerDetailAdapter(Context context, List<AnswerBean> beans, LikeView.OnLikeListeners listener) {
        this.context=context;
        this.beans=beans;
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
        // A row is inflated only when no view is recycled; its children are cached in the tag-held
        // ViewHolder so later binds skip findViewById.
        if (v==null){
            holder=new ViewHolder();
            v= LayoutInflater.from(context).inflate(R.layout.item_answerdetail,null);
            holder.iv=(ImageView)v.findViewById(R.id.item_answer_iv);
            holder.tv1=(TextView)v.findViewById(R.id.item_answer_tv_name);
            holder.tv3=(TextView)v.findViewById(R.id.item_answer_tv_content);
            holder.tv4=(TextView)v.findViewById(R.id.item_answer_tv_time);
            holder.ll1=(LinearLayout)v.findViewById(R.id.item_answer_ll);
            holder.likeView = (LikeView) v.findViewById(R.id.likeView);
            v.setTag(holder);
        }else {
            holder=(ViewHolder)v.getTag();
        }
        //点赞Listener，每次绑定当前位置
        holder.likeView.setOnLikeListeners(new LikeView.OnLikeListeners() {
            @Override
            public void like(boolean isCancel) {
                // A like counts once: if the server flag or a local entry is already set, the tap
                // only shows the "already liked" toast, with no request and no listener call.
                if (beans.get(i).isIs_zan()||liked.contains(beans.get(i))){
                    ToastUtils.showShort("已点赞");
                }else {
                    liked.add(beans.get(i));
                    ToastUtils.showShort("答案很赞！");
                    Zan(i);
                    // The outer listener is optional and hears only about new likes, never
                    // repeats.
                    if (listener != null) {
                        listener.like(isCancel);
                    }
                }
            }
        });
        GlideUtils.loadCircleImage(context, beans.get(i).getUsers().getUser_image(),holder.iv);

        //11位用户名（手机号）中间四位打码
        if (beans.get(i).getUsers().getUsername().length()==11){
            // Example: 13812345678 becomes 138****5678, keeping the first three and the last four
            // characters.
            String name=beans.get(i).getUsers().getUsername().substring(0,3)+"****"+beans.get(i).getUsers().getUsername().substring(7);
            holder.tv1.setText(name);
        }else {
            holder.tv1.setText(beans.get(i).getUsers().getUsername());
        }
        holder.likeView.setLikeCount(beans.get(i).getZan());
        holder.tv3.setText(beans.get(i).getContent());
        // add_time is in seconds; multiplying by the long 1000L gives milliseconds without int
        // overflow.
        holder.tv4.setText(TimeFormater.getTimeFormatText(TimeUtils.millis2Date(beans.get(i).getAdd_time()*1000L)));
        // Child rows are rebuilt on each bind; removeAllViews drops views left from the recycled
        // row before adding one TextView per child and a trailing "view all" label.
        if (beans.get(i).getChild().size()>0){
            holder.ll1.setVisibility(View.VISIBLE);
            holder.ll1.removeAllViews();
            for (int j=0;j<beans.get(i).getChild().size();j++){
                TextView tv=new TextView(context);
                Spannable span=new SpannableString(beans.get(i).getChild().get(j).getUsers().getUsername() + "：" +beans.get(i).getChild().get(j).getContent());
                // The style covers the name up to and including the first full-width colon; for
                // "Li：hi" indexOf returns 2, so characters 0 to 2 ("Li：") are styled.
                span.setSpan(new TextAppearanceSpan(context, R.style.style_tv_jishu), 0, span.toString().indexOf("：") + 1,33);
                tv.setText(span);
                holder.ll1.addView(tv);
            }
            TextView text=new TextView(context);
            text.setText("查看全部");
            text.setGravity(Gravity.LEFT);
            text.setTextSize(11);
            Drawable m = context.getResources().getDrawable(R.mipmap.more_reply);
            // setCompoundDrawables draws nothing without bounds, so the arrow is sized to its
            // minimum size and placed to the right of the text.
            m.setBounds(0, 0, m.getMinimumWidth(), m.getMinimumHeight());
            text.setCompoundDrawables(null, null, m, null);
            holder.ll1.addView(text);
        }else {
            holder.ll1.setVisibility(View.GONE);
        }
        //同步赞状态
        holder.likeView.setHasLike(beans.get(i).isIs_zan()||liked.contains(beans.get(i)));
        return v;
    }

    /**
     * Sends the like off the UI thread as a GET carrying the reply's rid and the userId stored in
     * SPUtils, with a 5 s connect timeout. A 200 body is read and parsed as JSON, and any other
     * code is logged. An exception prints a stack trace and shows a failure toast. beans.get(i) is
     * read when the thread runs, not when it is started.
     */
    private void Zan(final int i) {
        final Thread thread=new Thread(){
            @Override
            public void run() {
                super.run();
                HttpURLConnection conn=null;
                try{
                    String urlStr="http://api.qa-service.example/api/v1.question/reply_zan?rid="+beans.get(i).getRid()+"&user_id="+ SPUtils.getInstance().getString("userId");
                    conn = (HttpURLConnection)(new URL(urlStr)).openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setRequestMethod("GET");
                    if(conn.getResponseCode() == 200) {
                        InputStream is = conn.getInputStream();
                        String response = IOUtils.readStreamAsString(is, "UTF-8");
                        is.close();
                        JSONObject json = new JSONObject(response);
                    } else {
                        Log.i("--+++++---else", "get请求失败");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.showShort("点赞失败");
                }finally {
                    conn.disconnect();
                }
            }
        };
        thread.start();
    }
}
