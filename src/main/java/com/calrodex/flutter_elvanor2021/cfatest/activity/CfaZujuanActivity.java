/*
 * Builds a practice paper from a question range and a question count, then offers to start it.
 * initData reads cid and ttype from the intent, seeds the count options and asks the presenter for
 * range sizes. putData takes those sizes, labels the four range buttons and creates the grid
 * adapter over numTags. Picking a range trims numTags to counts that range can fill, while
 * numposition tracks the chosen count. The create button sends title, count, t_type, cid and ttype
 * to the presenter, and creatSuccess shows a popup that launches the test. The radio listener uses
 * the adapter, so the counts must arrive through putData before a range is picked.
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
import com.calrodex.flutter_elvanor2021.presenter.testbank.CfaZujuanPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view keeps no network logic; it forwards requests to CfaZujuanPresenter, obtained through
 * getP(), and only renders what comes back.
 */
public class CfaZujuanActivity extends XActivity<CfaZujuanPresenter> {
    @BindView(R.id.cfafree_et_title)
    EditText editText;
    @BindView(R.id.cfazujuan_xlrv)
    XRecyclerView rlv_num;
    @BindView(R.id.cfazujuan_rg)
    RadioGroup radioGroup;
    @BindView(R.id.fragment_cfazujuan_rb1)
    RadioButton radioButton1;
    @BindView(R.id.fragment_cfazujuan_rb2)
    RadioButton radioButton2;
    @BindView(R.id.fragment_cfazujuan_rb3)
    RadioButton radioButton3;
    @BindView(R.id.fragment_cfazujuan_rb4)
    RadioButton radioButton4;
    private PopupWindow popupWindow;
    /**
     * Default paper title, taken at construction time and on reset. It is also the hint.
     */
    private String title = TimeUtils.getNowString();
    private CommonAdapter adapter;
    /**
     * Replaced in initData by the "cid" intent extra, which falls back to the same value. It is
     * sent with every presenter call and to the history screen.
     */
    private int cid = 690;
    /**
     * ttype comes from the intent and is passed on unchanged. ai_id is set from each creation
     * response and read when the test is started.
     */
    private int ttype, ai_id;
    private TextView tv_nowtime, tv_num, tv_fanwei, tv_time;
    /**
     * Range code sent with the paper request. The radio listener maps all to 1, collection to 3,
     * errors to 4 and not done to 2. It starts at 1 to match the first button, and reset sets it
     * back to 1.
     */
    private int t_type = 1;
    /**
     * Range sizes filled by putData. They stay 0 until then, so any range picked before the data
     * arrives counts as under 10 and is refused.
     */
    private int all_topic_num, user_collection_num, user_error_num, not_done_num;
    /**
     * Count options shown in the grid. The list is final and is the one handed to the adapter, so
     * every change clears and refills it in place, then calls notifyDataSetChanged.
     */
    private final List<Integer> numTags = new ArrayList<>();

    @Override
    public void initData(Bundle bundle) {
        cid = getIntent().getIntExtra("cid", 690);
        // Four options per row, so the full set of six fills one row and two cells of the next.
        rlv_num.gridLayoutManager(this, 4);
        rlv_num.horizontalDivider(R.color.translucent, R.dimen.dp_15);
        ttype = getIntent().getIntExtra("ttype", 1);
        editText.setHint(title);
        // Starts with the full set of six options. These stay in place until a range is picked,
        // even after putData builds the grid.
        numTags.add(10);
        numTags.add(20);
        numTags.add(30);
        numTags.add(60);
        numTags.add(90);
        numTags.add(120);
        // Each branch refuses a range under 10 questions and keeps the earlier t_type. Otherwise
        // it rebuilds numTags with the preset counts that do not exceed the range size. After the
        // switch, the selected index is pulled back into the shortened list.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fragment_cfazujuan_rb1:
                        // t_type changes only when the range is big enough. A refused pick leaves
                        // the previous range code in force for the next create.
                        if (all_topic_num >= 10) t_type = 1;
                        if (all_topic_num < 10) {
                            ToastUtils.showShort("所选范围小于10道题，无法组卷");
                            radioButton1.setChecked(false);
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
                        break;
                    case R.id.fragment_cfazujuan_rb2:
                        // Same ladder as above, applied to the collection count, with range code
                        // 3.
                        if (user_collection_num >= 10) t_type = 3;
                        if (user_collection_num < 10) {
                            ToastUtils.showShort("所选范围小于10道题，无法组卷");
                            radioButton2.setChecked(false);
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
                        break;
                    case R.id.fragment_cfazujuan_rb3:
                        // Same ladder applied to the error count, with range code 4.
                        if (user_error_num >= 10) t_type = 4;
                        if (user_error_num < 10) {
                            ToastUtils.showShort("所选范围小于10道题，无法组卷");
                            radioButton3.setChecked(false);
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
                        break;
                    case R.id.fragment_cfazujuan_rb4:
                        // Same ladder applied to the not-done count, with range code 2.
                        if (not_done_num >= 10) t_type = 2;
                        if (not_done_num < 10) {
                            ToastUtils.showShort("所选范围小于10道题，无法组卷");
                            radioButton4.setChecked(false);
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
                        break;
                }
                // Every ladder that clears numTags adds at least 10, so the list is never empty
                // and this only fires after a shrink. Example: count 90 (index 4) is selected,
                // then a range of 25 leaves [10, 20], so the index drops to 1 and 20 is
                // highlighted.
                if (numposition >= numTags.size()) {
                    numposition = numTags.size() - 1;
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Asks for the four range sizes that putData later consumes.
        getP().getData(cid, ttype);
    }

    @OnClick({R.id.cfazujuan_iv_back, R.id.cfafreetest_tv_history, R.id.freetest_tv_reset, R.id.cfazujuan_tv_create})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cfazujuan_iv_back:
                finish();
                break;
            case R.id.cfafreetest_tv_history:
                // The history screen gets the same cid and ttype, so it lists papers for the same
                // scope.
                Router.newIntent(this).to(CfaExaminationActivity.class).putInt("cid", cid).putInt("ttype", ttype).launch();
                break;
            case R.id.freetest_tv_reset:
                // Puts range and count back to their starting values. Checking the first button
                // runs the listener only if the check actually changes, and in that case the
                // options are rebuilt for the all range.
                t_type = 1;
                numposition = 0;
                radioButton1.setChecked(true);
                editText.setText("");
                // The hint and title both get a fresh timestamp, which an empty field then
                // submits.
                editText.setHint(title = TimeUtils.getNowString());
                // The adapter is created in putData, so a reset before the counts arrive must skip
                // the refresh.
                if (adapter != null) adapter.notifyDataSetChanged();
                break;
            case R.id.cfazujuan_tv_create:
                // An empty field keeps the stored title. That is the timestamp taken when the
                // activity was created or last reset, or the last title typed here.
                if (!editText.getText().toString().equals("")) {
                    title = editText.getText().toString();
                }
                // The index is clamped once more so a stale numposition cannot read past the end.
                // numTags always holds at least one entry, so the index stays at 0 or above.
                getP().creatPaper(title, numTags.get(Math.min(numposition, numTags.size() - 1)), t_type, cid, ttype);
                break;
        }
    }

    @Override
    public CfaZujuanPresenter newP() {
        return new CfaZujuanPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cfazujuan;
    }

    /**
     * Reads the four counts with getInt, which throws JSONException if a key is missing or not
     * numeric. Each call builds a new adapter and click listener over the existing numTags, so the
     * earlier selection index is kept.
     */
    public void putData(JSONObject jsonObject) throws JSONException {
        all_topic_num = jsonObject.getInt("all_topic_num");
        user_collection_num = jsonObject.getInt("user_collection_num");
        user_error_num = jsonObject.getInt("user_error_num");
        not_done_num = jsonObject.getInt("not_done_num");
        radioButton1.setText("全部(" + all_topic_num + ")");
        radioButton2.setText("收藏(" + user_collection_num + ")");
        radioButton3.setText("错题(" + user_error_num + ")");
        radioButton4.setText("未做(" + not_done_num + ")");
        // The label shows the count with the character 道 as its unit. For example, 30 becomes
        // "30道".
        rlv_num.setAdapter(adapter = new CommonAdapter<Integer>(this, R.layout.item_cfazujuan_rg, numTags) {
            @Override
            public void convert(ViewHolder holder, Integer o) {
                holder.setText(R.id.itemcfazujuan_rb, o + "道");
                // Only the cell at numposition gets the selected background and white text. Every
                // other cell gets the unselected style, so one redraw repaints the whole choice.
                if (numposition == holder.getmPosition()) {
                    holder.setBackgroundRes(R.id.itemcfazujuan_rb, R.drawable.rb_zujuan_normal);
                    holder.setTextColorRes(R.id.itemcfazujuan_rb, R.color.white);
                } else {
                    holder.setBackgroundRes(R.id.itemcfazujuan_rb, R.drawable.rb_home_press);
                    holder.setTextColorRes(R.id.itemcfazujuan_rb, R.color.gray_66);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Integer o, int i) {
                // Only the index is stored. The count is looked up from numTags at create time, so
                // it follows any later trimming of the list.
                numposition = i;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Index into numTags, not a question count. It starts at 0, the 10-question option.
     */
    private int numposition;

    /**
     * The popup is built once and reused. Its text views live in fields so later calls only refill
     * them from the new response. The sizes -1, -1 are MATCH_PARENT in both directions, and true
     * makes the popup focusable.
     */
    private void popWindows(JSONObject jsonObject) throws JSONException {
        if (popupWindow == null) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.pop_cfafreetest, null);
            ImageView imageView = inflate.findViewById(R.id.pop_freetest_iv_close);
            TextView startDo = inflate.findViewById(R.id.pop_freetest_tv_creat);
            tv_nowtime = inflate.findViewById(R.id.pop_tv_nowtime);
            tv_num = inflate.findViewById(R.id.pop_tv_num);
            tv_fanwei = inflate.findViewById(R.id.pop_tv_fanwei);
            tv_time = inflate.findViewById(R.id.pop_tv_time);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            startDo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The ai_id field is read at click time, so the launch always uses the paper
                    // from the latest response, even in a reused popup.
                    Router.newIntent(CfaZujuanActivity.this).to(CfaDoTestActivity.class).putInt("type", 6).putInt("ttype", ttype).putInt("ai_id", ai_id).launch();
                    popupWindow.dismiss();
                }
            });
            popupWindow = new PopupWindow(inflate, -1, -1, true);
        }
        // Reads ai_id, test_name, t_num, type and duration. Any missing key throws before the
        // popup is shown, and fields set before the failure keep their new values.
        ai_id=jsonObject.getInt("ai_id");
        tv_nowtime.setText(jsonObject.getString("test_name"));
        tv_num.setText(jsonObject.getString("t_num")+"道");
        tv_fanwei.setText(jsonObject.getString("type"));
        tv_time.setText(jsonObject.getInt("duration")+"分钟");
        // Centered over the root layout, cfazujuan_ll, with no offset.
        popupWindow.showAtLocation((View) findViewById(R.id.cfazujuan_ll), Gravity.CENTER, 0, 0);
    }

    /**
     * Called with the paper-creation response, whose fields feed the popup directly.
     */
    public void creatSuccess(JSONObject jsonObject) throws JSONException {
        popWindows(jsonObject);
    }
}
