/*
 * Lets the user build a practice paper from a chosen question range, question count and optional
 * title, then start it. initData asks the presenter for the range totals by cid, and putData
 * stores those totals, labels the four range buttons and binds the count grid to the shared
 * numTags list. Picking a range trims numTags to the counts that range can fill, and tapping a
 * count moves numposition. The create button sends title, count, t_type and cid to the presenter.
 * creatSuccess then shows a popup with the paper's details and a button that opens the test by
 * ai_id.
 */
package com.calrodex.flutter_elvanor2021.cfatest.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.recyclerview.click.OnItemClickListener;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.presenter.testbank.AccaZujuanPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccaZujuanActivity extends XActivity<AccaZujuanPresenter> {
    /**
     * Grid of selectable question counts, one cell per entry of numTags, laid out four per row in
     * initData.
     */
    @BindView(R.id.cfazujuan_xlrv)
    XRecyclerView rlv_num;
    @BindView(R.id.fragment_cfazujuan_rb1)
    RadioButton radioButton1;
    @BindView(R.id.fragment_cfazujuan_rb2)
    RadioButton radioButton2;
    @BindView(R.id.fragment_cfazujuan_rb3)
    RadioButton radioButton3;
    @BindView(R.id.fragment_cfazujuan_rb4)
    RadioButton radioButton4;
    @BindView(R.id.cfafree_et_title)
    EditText editText;
    @BindView(R.id.cfazujuan_rg)
    RadioGroup radioGroup;
    private CommonAdapter adapter;
    private PopupWindow popupWindow;
    /**
     * Popup text views, found once when the popup is first built and refilled on each later
     * creatSuccess call.
     */
    private TextView tv_nowtime, tv_num, tv_fanwei, tv_time;
    /**
     * Taken when the activity is constructed and again on reset. It is used as the hint, and as the
     * paper title when the field is left empty.
     */
    private String title = TimeUtils.getNowString();
    /**
     * Question totals for the four ranges, filled by putData; until then they stay 0, so every
     * range is refused as having fewer than 10 questions.
     */
    private int all_topic_num;
    private int user_collection_num;
    private int user_error_num;
    private int not_done_num;
    /**
     * Index into numTags of the highlighted count. The range listener clamps it to the list size,
     * and the create button clamps it again before reading.
     */
    private int numposition;
    /**
     * Overwritten in initData by the "cid" intent extra, which also falls back to 690, so both
     * paths give the same default.
     */
    private int cid = 690;
    /**
     * Range code passed to creatPaper: the first button sets 1, the second 3, the third 4 and the
     * fourth 2, so the code does not follow button order.
     */
    private int t_type = 1;
    /**
     * Id of the last created paper, set in popWindows and read when the popup's start button is
     * clicked, so it always opens the most recent paper.
     */
    private int ai_id;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both the paper request and the history screen use this cid, so it must be read before
        // getData below.
        cid = getIntent().getIntExtra("cid", 690);
        rlv_num.gridLayoutManager(this, 4);
        rlv_num.horizontalDivider(R.color.translucent, R.dimen.dp_15);
        editText.setHint(title);
        // Seeds the full option list so the list has entries before any range is picked; putData
        // binds the adapter to this same list instance.
        numTags.add(10);
        numTags.add(20);
        numTags.add(30);
        numTags.add(60);
        numTags.add(90);
        numTags.add(120);
        // Each range offers only the question counts its available topic total can fill
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fragment_cfazujuan_rb1:
                        if (all_topic_num < 10) {
                            ToastUtils.showShort("所选范围小于10道题，无法组卷");
                            radioButton1.setChecked(false);
                            return;
                        } else if (all_topic_num >= 120) {
                            numTags.clear();
                            numTags.add(10);
                            numTags.add(20);
                            numTags.add(30);
                            numTags.add(60);
                            numTags.add(90);
                            numTags.add(120);
                            adapter.notifyDataSetChanged();
                        } else if (90 <= all_topic_num && all_topic_num < 120) {
                            numTags.clear();
                            numTags.add(10);
                            numTags.add(20);
                            numTags.add(30);
                            numTags.add(60);
                            numTags.add(90);
                            adapter.notifyDataSetChanged();
                        } else if (60 <= all_topic_num && all_topic_num < 90) {
                            numTags.clear();
                            numTags.add(10);
                            numTags.add(20);
                            numTags.add(30);
                            numTags.add(60);
                            adapter.notifyDataSetChanged();
                        } else if (30 <= all_topic_num && all_topic_num < 60) {
                            numTags.clear();
                            numTags.add(10);
                            numTags.add(20);
                            numTags.add(30);
                            adapter.notifyDataSetChanged();
                        } else if (20 <= all_topic_num && all_topic_num < 30) {
                            numTags.clear();
                            numTags.add(10);
                            numTags.add(20);
                            adapter.notifyDataSetChanged();
                        } else if (10 <= all_topic_num && all_topic_num < 20) {
                            numTags.clear();
                            numTags.add(10);
                            adapter.notifyDataSetChanged();
                        }
                        // Set only after a range passes the 10-question check, so a refused range
                        // never changes the type sent to creatPaper.
                        t_type = 1;
                        break;
                    case R.id.fragment_cfazujuan_rb2:
                        if (user_collection_num < 10) {
                            ToastUtils.showShort("所选范围小于10道题，无法组卷");
                            radioButton2.setChecked(false);
                            return;
                        } else if (user_collection_num >= 120) {
                            numTags.clear();
                            numTags.add(10);
                            numTags.add(20);
                            numTags.add(30);
                            numTags.add(60);
                            numTags.add(90);
                            numTags.add(120);
                            adapter.notifyDataSetChanged();
                        } else if (90 <= user_collection_num && user_collection_num < 120) {
                            numTags.clear();
                            numTags.add(10);
                            numTags.add(20);
                            numTags.add(30);
                            numTags.add(60);
                            numTags.add(90);
                            adapter.notifyDataSetChanged();
                        } else if (60 <= user_collection_num && user_collection_num < 90) {
                            numTags.clear();
                            numTags.add(10);
                            numTags.add(20);
                            numTags.add(30);
                            numTags.add(60);
                            adapter.notifyDataSetChanged();
                        } else if (30 <= user_collection_num && user_collection_num < 60) {
                            numTags.clear();
                            numTags.add(10);
                            numTags.add(20);
                            numTags.add(30);
                            adapter.notifyDataSetChanged();
                        } else if (20 <= user_collection_num && user_collection_num < 30) {
                            numTags.clear();
                            numTags.add(10);
                            numTags.add(20);
                            adapter.notifyDataSetChanged();
                        } else if (10 <= user_collection_num && user_collection_num < 20) {
                            numTags.clear();
                            numTags.add(10);
                            adapter.notifyDataSetChanged();
                        }
                        t_type = 3;
                        break;
                    case R.id.fragment_cfazujuan_rb3:
                        if (user_error_num < 10) {
                            ToastUtils.showShort("所选范围小于10道题，无法组卷");
                            radioButton3.setChecked(false);
                            return;
                        } else if (user_error_num >= 120) {
                            numTags.clear();
                            numTags.add(10);
                            numTags.add(20);
                            numTags.add(30);
                            numTags.add(60);
                            numTags.add(90);
                            numTags.add(120);
                            adapter.notifyDataSetChanged();
                        } else if (90 <= user_error_num && user_error_num < 120) {
                            numTags.clear();
                            numTags.add(10);
                            numTags.add(20);
                            numTags.add(30);
                            numTags.add(60);
                            numTags.add(90);
                            adapter.notifyDataSetChanged();
                        } else if (60 <= user_error_num && user_error_num < 90) {
                            numTags.clear();
                            numTags.add(10);
                            numTags.add(20);
                            numTags.add(30);
                            numTags.add(60);
                            adapter.notifyDataSetChanged();
                        } else if (30 <= user_error_num && user_error_num < 60) {
                            numTags.clear();
                            numTags.add(10);
                            numTags.add(20);
                            numTags.add(30);
                            adapter.notifyDataSetChanged();
                        } else if (20 <= user_error_num && user_error_num < 30) {
                            numTags.clear();
                            numTags.add(10);
                            numTags.add(20);
                            adapter.notifyDataSetChanged();
                        } else if (10 <= user_error_num && user_error_num < 20) {
                            numTags.clear();
                            numTags.add(10);
                            adapter.notifyDataSetChanged();
                        }
                        t_type = 4;
                        break;
                    case R.id.fragment_cfazujuan_rb4:
                        if (not_done_num < 10) {
                            ToastUtils.showShort("所选范围小于10道题，无法组卷");
                            radioButton4.setChecked(false);
                            return;
                        } else if (not_done_num >= 120) {
                            numTags.clear();
                            numTags.add(10);
                            numTags.add(20);
                            numTags.add(30);
                            numTags.add(60);
                            numTags.add(90);
                            numTags.add(120);
                            adapter.notifyDataSetChanged();
                        } else if (90 <= not_done_num && not_done_num < 120) {
                            numTags.clear();
                            numTags.add(10);
                            numTags.add(20);
                            numTags.add(30);
                            numTags.add(60);
                            numTags.add(90);
                            adapter.notifyDataSetChanged();
                        } else if (60 <= not_done_num && not_done_num < 90) {
                            numTags.clear();
                            numTags.add(10);
                            numTags.add(20);
                            numTags.add(30);
                            numTags.add(60);
                            adapter.notifyDataSetChanged();
                        } else if (30 <= not_done_num && not_done_num < 60) {
                            numTags.clear();
                            numTags.add(10);
                            numTags.add(20);
                            numTags.add(30);
                            adapter.notifyDataSetChanged();
                        } else if (20 <= not_done_num && not_done_num < 30) {
                            numTags.clear();
                            numTags.add(10);
                            numTags.add(20);
                            adapter.notifyDataSetChanged();
                        } else if (10 <= not_done_num && not_done_num < 20) {
                            numTags.clear();
                            numTags.add(10);
                            adapter.notifyDataSetChanged();
                        }
                        t_type = 2;
                        break;
                }
                // Keeps the highlight on a real cell after the list shrinks. For example,
                // numposition 5 (the 120 cell) with a 75-question range becomes 3, the 60 cell.
                if (numposition >= numTags.size()) {
                    numposition = numTags.size() - 1;
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Counts arrive later through putData; the adapter used by the listener above is created
        // only there.
        getP().getData(cid);
    }

    /**
     * Handles four buttons: back, reset, create and history.
     */
    @OnClick({R.id.cfazujuan_iv_back, R.id.freetest_tv_reset, R.id.cfazujuan_tv_create, R.id.cfafreetest_tv_history})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cfazujuan_iv_back:
                finish();
                break;
            // Restores the defaults: first range, first count, empty title and a fresh time-string
            // hint. Checking the first button goes through the group listener above, which
            // rebuilds numTags from all_topic_num only when the checked button actually changes.
            case R.id.freetest_tv_reset:
                t_type = 1;
                numposition = 0;
                radioButton1.setChecked(true);
                editText.setText("");
                title = TimeUtils.getNowString();
                editText.setHint(title);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            // Sends the create request; the result arrives through creatSuccess.
            case R.id.cfazujuan_tv_create:
                // An empty field keeps the previous title, either the time string shown as hint or
                // the last typed one.
                if (!editText.getText().toString().equals("")) {
                    title = editText.getText().toString();
                }
                // Reads the count under the highlight, clamped to the last entry. For example,
                // numposition 5 with numTags [10, 20, 30] sends 30.
                getP().creatPaper(title, numTags.get(Math.min(numposition, numTags.size() - 1)), t_type, cid);
                break;
            // Opens the history screen filtered by the same cid.
            case R.id.cfafreetest_tv_history:
                Router.newIntent(this).to(AccaExaminationActivity.class).putInt("cid", cid).launch();
                break;
        }
    }


    @Override
    public AccaZujuanPresenter newP() {
        return new AccaZujuanPresenter();
    }

    /**
     * Uses getInt for each key, so a missing or non-numeric key throws JSONException before any
     * button label or adapter is touched. A second call builds a new adapter over the same numTags
     * list and replaces the previous one.
     */
    public void putData(JSONObject data) throws JSONException {
        all_topic_num = data.getInt("all_topic_num");
        user_collection_num = data.getInt("user_collection_num");
        user_error_num = data.getInt("user_error_num");
        not_done_num = data.getInt("not_done_num");
        radioButton1.setText("全部(" + all_topic_num + ")");
        radioButton2.setText("收藏(" + user_collection_num + ")");
        radioButton3.setText("错题(" + user_error_num + ")");
        radioButton4.setText("未做(" + not_done_num + ")");
        // Each cell shows its count; only the cell at numposition gets the selected background and
        // white text.
        rlv_num.setAdapter(adapter = new CommonAdapter<Integer>(this, R.layout.item_cfazujuan_rg, numTags) {
            @Override
            public void convert(ViewHolder holder, Integer number) {
                holder.setText(R.id.itemcfazujuan_rb, number + "道");
                if (numposition == holder.getmPosition()) {
                    holder.setBackgroundRes(R.id.itemcfazujuan_rb, R.drawable.rb_zujuan_normal);
                    holder.setTextColorRes(R.id.itemcfazujuan_rb, R.color.white);
                } else {
                    holder.setBackgroundRes(R.id.itemcfazujuan_rb, R.drawable.rb_home_press);
                    holder.setTextColorRes(R.id.itemcfazujuan_rb, R.color.gray_66);
                }
            }
        });
        // A tap records the cell index and redraws every cell, so the old highlight clears and the
        // new one appears.
        adapter.setOnItemClickListener(new OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Integer data, int position) {
                numposition = position;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the popup once, on the first call, and caches it with its text views in fields; later
     * calls skip the inflation and only refresh the texts and show it again.
     */
    private void popWindows(JSONObject data) throws JSONException {
        if (popupWindow == null) {
            View popView = LayoutInflater.from(this).inflate(R.layout.pop_cfafreetest, null);
            ImageView closeImage = popView.findViewById(R.id.pop_freetest_iv_close);
            TextView createText = popView.findViewById(R.id.pop_freetest_tv_creat);
            tv_nowtime = popView.findViewById(R.id.pop_tv_nowtime);
            tv_num = popView.findViewById(R.id.pop_tv_num);
            tv_fanwei = popView.findViewById(R.id.pop_tv_fanwei);
            tv_time = popView.findViewById(R.id.pop_tv_time);
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing only hides the popup; it keeps its views for the next creation.
                    popupWindow.dismiss();
                }
            });
            createText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the test screen with type 6 and the current ai_id field, read at click
                    // time rather than captured when the listener was made.
                    Router.newIntent(AccaZujuanActivity.this).to(AccaDoTestActivity.class).putInt("type", 6)
                            .putInt("ai_id", ai_id).launch();
                    popupWindow.dismiss();
                }
            });
            // Full-screen and focusable, so it takes input until dismissed.
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        // Reads the id first, so a JSONException on a later field still leaves ai_id updated but
        // the popup not shown. The duration is read as an int and shown with a minutes suffix.
        ai_id = data.getInt("ai_id");
        tv_nowtime.setText(data.getString("test_name"));
        tv_num.setText(data.getString("t_num") + "道");
        tv_fanwei.setText(data.getString("type"));
        tv_time.setText(data.getInt("duration") + "分钟");
        // Centered over the root layout R.id.cfazujuan_ll, with no offset.
        popupWindow.showAtLocation((View) findViewById(R.id.cfazujuan_ll), Gravity.CENTER, 0, 0);
    }

    /**
     * Entry point for a successful creation; it only forwards the response to popWindows, so JSON
     * errors propagate to the caller.
     */
    public void creatSuccess(JSONObject data) throws JSONException {
        popWindows(data);
    }

    /**
     * Shared by the range listener, the adapter and the create button. It is initialized at
     * construction, so it exists before initData fills it even though it is declared last.
     */
    private final List<Integer> numTags = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_cfazujuan;
    }
}
