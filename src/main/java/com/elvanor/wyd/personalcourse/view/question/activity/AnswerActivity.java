/*
 * Shows one answer, received as the serializable "bean" extra, with its author, text, time and
 * first image, and lists the replies to it. It also lets the user post a new reply from a popup
 * text field. initData binds the views, reads the bean and builds the popup, then calls getList.
 * getList fetches and parses replies on a background thread and hands them to the handler, which
 * refills the shared beans list and the adapter on the main thread. Posting goes through
 * sendMultipart, whose success sends message 2 to close the popup and then calls getList again so
 * the new reply appears.
 */
package com.elvanor.wyd.personalcourse.view.question.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.kit.TimeFormater;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.question.AnswerBean;
import com.elvanor.wyd.personalcourse.view.question.adapter.AnserwerDetailAdapter;
import com.elvanor.wyd.personalcourse.widget.MyNoScrollListview;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerActivity extends XActivity implements AdapterView.OnItemClickListener {
    private AnswerBean bean;
    MyNoScrollListview lv;
    LinearLayout ll_nodata;
    ImageView iv_back;
    private TextView tv_name, tv_content, tv_time, tv_num;
    TextView et2;
    private EditText et_pop;
    private PopupWindow popupWindow;
    private ImageView iv, iv2;
    private TextView tv_hf;
    /**
     * Set from the "lastpage" field of each reply-list response.
     */
    private int lastpage;
    /**
     * The same list instance is given to the adapter, so it is always refilled in place and never
     * reassigned.
     */
    private final List<AnswerBean> beans = new ArrayList<>();
    private int heightDifference;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_answerdetail;
    }

    private AnserwerDetailAdapter adapter;
    /**
     * Created with the no-argument constructor while the activity is being built, so it uses the
     * main looper. Background threads and OkHttp callbacks post here to touch views. Message 1
     * carries a List of replies and message 2 signals that a reply was posted.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Cleared and refilled rather than replaced, because the adapter reads this exact
                // list and notifyDataSetChanged only reflects changes made to it.
                beans.clear();
                beans.addAll((List<AnswerBean>) msg.obj);
                // The adapter is created lazily on the first result; later results only notify it.
                if (adapter == null) {
                    adapter = new AnserwerDetailAdapter(AnswerActivity.this, beans, null);
                    lv.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (beans.size() > 0) {
                    ll_nodata.setVisibility(View.GONE);
                    // Once at least one reply exists, this replaces the footer listener set in
                    // initData. The footer then opens the reply popup in the centre, raises the
                    // keyboard and dims the window.
                    tv_hf.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            View parent = findViewById(R.id.answer_ll);
                            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
                            KeyboardUtils.showSoftInput(et_pop);
                            darkenBackground(0.5f);
                        }
                    });
                } else {
                    ll_nodata.setVisibility(View.VISIBLE);
                }
                // For example, three replies show as "3个回复".
                tv_num.setText(beans.size() + "个回复");

            } else if (msg.what == 2) {
                et_pop.setText("");
                ToastUtils.showShort("发布成功");

                // The popup is dismissed and the window alpha restored only if the popup is still
                // open, so a popup already closed by the keyboard listener is left alone.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    darkenBackground(1.0f);
                }
                if (KeyboardUtils.isSoftInputVisible(AnswerActivity.this)) {
                    KeyboardUtils.hideSoftInput(AnswerActivity.this);
                }


            }
        }
    };

    /**
     * Posts the popup text as a reply to the shown answer. Callbacks run on an OkHttp thread, so
     * UI work is routed through the handler. Each call builds its own client with 15 s connect and
     * 20 s read/write timeouts and a 10 MiB (10 × 1024 × 1024 = 10485760 bytes) response cache in
     * the external cache dir.
     */
    private void sendMultipart() {
        File mDirectory = getExternalCacheDir();
        OkHttpClient okHttpClient = new OkHttpClient.Builder().
                connectTimeout(15, TimeUnit.SECONDS).
                writeTimeout(20, TimeUnit.SECONDS).
                readTimeout(20, TimeUnit.SECONDS).
                cache(new Cache(mDirectory.getAbsoluteFile(), 10 * 1024 * 1024)).build();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // "fid" is the shown answer's rid, the same id getList queries replies with.
        builder.addFormDataPart("fid", "" + bean.getRid());
        builder.addFormDataPart("content", et_pop.getText().toString());
        builder.addFormDataPart("user_id", "" + SPUtils.getInstance().getString("userId"));
        MultipartBody body = builder.build();
        Request request = new Request.Builder().url("http://api.course-platform.example/api/v1.question/add_reply").post(body).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("onFailure---------", "" + e.getMessage());
                ToastUtils.showShort("发布失败");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and logged before the status check, so failed responses are
                // logged too.
                String info = response.body().string();
                Log.i("InfoMSG-----------", info);
                if (!response.isSuccessful()) {
                    ToastUtils.showShort("发布失败");
                    return;
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // 切换软键盘的开关状态
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);


                // The order matters: message 2 clears the field and closes the popup, then getList
                // reloads so the new reply is listed.
                handler.sendEmptyMessage(2);
                getList();
            }
        });
    }

    /**
     * Each call starts a new thread that issues a GET for the answer's replies with a 5 s connect
     * timeout. Only an HTTP 200 response is parsed: each element of the "data" array is turned
     * into an AnswerBean by Gson. The list is posted as message 1. On a non-200 status, an I/O
     * error or bad JSON, no message is sent and the shown list stays as it was.
     */
    private void getList() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpURLConnection connection = null;
                try {
                    String url = "http://api.course-platform.example/api/v1.question/replay_list?fid=" + bean.getRid()
                            + "&user_id=" + SPUtils.getInstance().getString("userId");
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setRequestMethod("GET");
                    if (200 == connection.getResponseCode()) {
                        InputStream inputStream = connection.getInputStream();
                        String result = IOUtils.readStreamAsString(inputStream, "UTF-8");
                        inputStream.close();
                        JSONObject object = null;
                        try {
                            object = new JSONObject(result);
                            JSONArray array = object.getJSONArray("data");
                            lastpage = object.getInt("lastpage");
                            final List<AnswerBean> list = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                Gson gson = new Gson();
                                AnswerBean reply = gson.fromJson(array.get(i).toString(), AnswerBean.class);
                                list.add(reply);
                            }

                            handler.obtainMessage(1, list).sendToTarget();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.i("PostGetUtil", "get请求失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    connection.disconnect();
                }
            }
        }.start();

    }

    /**
     * Builds a listener that pads the content view's bottom by the space the keyboard takes. For
     * example, if the screen is 1920 px tall and the visible frame ends at 1100, the padding
     * becomes 820. Once the keyboard closes, the difference is 0 and the padding returns to 0.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {

        return new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                Rect rect = new Rect();

                //获取当前窗口可视区域大小
                decorView.getWindowVisibleDisplayFrame(rect);

                int heightDiff = decorView.getContext().getResources().getDisplayMetrics().heightPixels - rect.bottom;


                if (heightDiff != 0) {//非0，说明键盘弹出了
                    // Padding is set only when it changes, since setPadding triggers a new layout
                    // pass that fires this listener again.
                    if (contentView.getPaddingBottom() != heightDiff) {
                        contentView.setPadding(0, 0, 0, heightDiff);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };

    }

    /**
     * Sends a like request for the reply at position on a new thread. position must be a valid
     * index into beans; a bad index throws inside the try and is only printed.
     */
    private void Zan(final int position) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpURLConnection connection = null;
                try {
                    String url = "http://api.course-platform.example/api/v1.question/reply_zan?rid=" + beans.get(position).getRid()
                            + "&user_id=" + SPUtils.getInstance().getString("userId");
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setRequestMethod("GET");
                    if (200 == connection.getResponseCode()) {
                        InputStream inputStream = connection.getInputStream();
                        String result = IOUtils.readStreamAsString(inputStream, "UTF-8");
                        inputStream.close();
                        JSONObject object = null;
                        try {
                            object = new JSONObject(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    connection.disconnect();
                }
            }
        }.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every touch-down, the helper decides whether the focused field should lose the
        // keyboard. The event is still passed on to super, so views receive the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (Kits.Package.isShouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The tapped reply is passed under the same "bean" key initData reads, so a new instance
        // of this screen shows that reply and the replies to it.
        AnswerBean bean = beans.get(i);
        Intent intent = new Intent(AnswerActivity.this, AnswerActivity.class);
        intent.putExtra("bean", bean);
        startActivity(intent);
    }

    /**
     * Called with 0.5 when the popup opens and 1.0 when it closes. Setting attributes again after
     * changing alpha is what applies the change to the window.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * 启动软键盘
     */
    public void showSoftInputFromWindow(EditText et) {
        // The field is made focusable and given focus first, because showSoftInput only acts on a
        // view that has focus.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();

        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        lv = (MyNoScrollListview) findViewById(R.id.answerdetail_lv);
        et2 = (TextView) findViewById(R.id.answerdetail_et2);
        iv_back = (ImageView) findViewById(R.id.answerdetail_iv_back);
        ll_nodata = (LinearLayout) findViewById(R.id.answer_ll_nodata);

        // Read before anything else uses bean; the Glide calls, the text setters and getList all
        // depend on it.
        bean = (AnswerBean) getIntent().getSerializableExtra("bean");
        tv_name = (TextView) findViewById(R.id.adetail_tv_name);
        tv_content = (TextView) findViewById(R.id.item_a_head_title);
        tv_time = (TextView) findViewById(R.id.adetail_tv_time);
        tv_num = (TextView) findViewById(R.id.adetail_tv_num);
        iv = (ImageView) findViewById(R.id.adetail_iv);
        tv_hf = (TextView) findViewById(R.id.item_answer_footer_tv);
        // Placeholder behaviour that only raises the keyboard for the footer; the handler replaces
        // it once replies load.
        tv_hf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.showSoftInput(view);

            }
        });
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_et, null);
        // The popup must be built before the listeners below that show or dismiss it. The
        // focusable flag lets its EditText take keyboard input.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        et_pop = (EditText) contentView.findViewById(R.id.pop_answerdetail_et);
        Button but = (Button) popupWindow.getContentView().findViewById(R.id.pop_answerdetail_but);
        but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text is rejected here, so sendMultipart never posts an empty reply.
                if (TextUtils.isEmpty(et_pop.getText())) {
                    ToastUtils.showShort("请填写要发表的内容");
                } else {
                    sendMultipart();
                }

            }
        });
        popupWindow.setOutsideTouchable(true);

        popupWindow.setFocusable(true);

        // A background drawable is set so touches outside the popup can dismiss it, together with
        // setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置popupWindow显示的动画
        popupWindow.setAnimationStyle(R.style.take_photo_anim);
        // 当popupWindow消失时,恢复其为原来的颜色
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Every dismissal path, including outside touches, hides the keyboard and restores
                // full window alpha.
                KeyboardUtils.hideSoftInput(et2);
                darkenBackground(1f);
            }
        });
        iv2 = (ImageView) findViewById(R.id.head_answer_iv2);

        Glide.with(this).load(bean.getUsers().getUser_image()).into(iv);
        // Only the first image is previewed. A tap passes the whole list under "Urls", which
        // relies on the list implementation being Serializable.
        if (bean.getImage_list().size() > 0) {
            iv2.setVisibility(View.VISIBLE);
            Glide.with(this).load(bean.getImage_list().get(0)).into(iv2);
            iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AnswerActivity.this, PhotoViewActivity.class);
                    intent.putExtra("Urls", (Serializable) bean.getImage_list());
                    startActivity(intent);
                }
            });
        } else {
            iv2.setVisibility(View.GONE);
        }
        tv_name.setText(bean.getUsers().getUsername());
        tv_content.setText(bean.getContent());
        // add_time is in seconds and is multiplied by the long 1000L. A value such as
        // 1,600,000,000 times 1000 would overflow int arithmetic.
        tv_time.setText("发布于\t" + TimeFormater.getTimeFormatText(TimeUtils.millis2Date(bean.getAdd_time() * 1000L)));

        lv.setOnItemClickListener(this);
        // The first load of replies; later loads follow each successful post.
        getList();
        et2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.showSoftInput(AnswerActivity.this);
            }
        });
        // The keyboard height drives the popup. A height of 0 closes it. Any other height shows it
        // at the bottom, lifted by that many pixels (for example, 800) so it sits above the
        // keyboard, and focuses its field.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height == 0) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        darkenBackground(1.0f);
                    }
                } else {
                    View parent = findViewById(R.id.answer_ll);
                    popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, height);
                    showSoftInputFromWindow(et_pop);
                    darkenBackground(0.5f);
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.pop(AnswerActivity.this);
            }
        });


    }
}
