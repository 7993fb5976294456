/*
 * Renders one question of a test, taken from the list DoTestActivity.beans at index position, as a
 * page of DoTestActivity's static ViewPager, and handles answering it. The mode in type, passed
 * through the fragment arguments, decides in initView whether option taps are recorded, whether
 * the answer panel appears at once, or whether it waits for the resolve button. Tapping an option
 * stores the choice on the shared bean, then either advances the pager through a timer and the
 * handler, or opens the answer card on the last page. Other clicks open related note, question and
 * editor screens or the error report popup, and editor results update the panel in place.
 */
package com.elvanor.wyd.personalcourse.view.rytest.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.droidlover.xdroidmvp.kit.OkHttp3Utils;
import cn.droidlover.xdroidmvp.kit.bitmap.GlideUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.TestresolveBean;
import com.elvanor.wyd.personalcourse.view.question.QEditActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.DoTestActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.EditNoteActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.TestCardActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.TestNoteActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.TestQuestionActivity;
import com.elvanor.wyd.personalcourse.view.rytest.adapter.ChooseAdapter;
import com.elvanor.wyd.personalcourse.widget.MyGridView;
import com.elvanor.wyd.personalcourse.widget.MyNoScrollListview;
import com.elvanor.wyd.personalcourse.widget.RecoveryPopWindow;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import static com.elvanor.wyd.personalcourse.view.rytest.activity.DoTestActivity.beans;

public class DotestFragment extends Fragment implements AdapterView.OnItemClickListener,View.OnClickListener{
    /**
     * Mode codes kept in type and passed to ChooseAdapter. They select the branch taken in
     * initView and onItemClick, and TYPE_FROMLiveSOLVE is also given to the adapter after the
     * resolve button is pressed.
     */
    public static int TYPE_NOMAL = 100;
    public static int TYPE_RESOLVE = 200;
    public static int TYPE_ABOUT = 300;
    public static int TYPE_FREEEXAMINATION = 400;
    public static int TYPE_EXAMINATION = 500;
    public static int TYPE_SHOUCANG = 600;
    public static int TYPE_WRONGS = 700;
    public static int TYPE_EXAMINATIONRESOLVE = 800;
    public static int TYPE_FROMLive = 900;
    public static int TYPE_FROMLive2 = 1000;
    public static int TYPE_FROMLiveSOLVE = 110;

    /**
     * The default applies only until onCreate, which replaces it with the value from the
     * arguments.
     */
    private int type = TYPE_NOMAL;

    private View view;
    private WebView webView_tiile;
    private MyNoScrollListview lv;
    private ImageView iv1;
    private LinearLayout ll_more,ll_q,ll_n;
    private ChooseAdapter adapter;
    private Button but_resolve;
    private TextView tv_myanswer,tv_answer;
    private WebView webView_analysis;
    private TextView tv_cate;
    private TextView tv_tongji;
    private TextView tv_qtitle;
    private TextView tv_qtime;
    private TextView tv_ntitle;
    private TextView tv_ncontext;
    private TextView tv_qcontent;
    private TextView tv_qnum;
    private TextView tv_qname;
    private TextView tv_qedit;
    private TextView tv_nedit;
    private TextView tv_recovery;
    private ImageView iv_pic1,iv_pic2;
    private RecoveryPopWindow pop;
    /**
     * Error category picked in the report popup, one-based so that 0 means nothing picked yet. The
     * submit listener refuses to send while it is 0.
     */
    private int jc_type;
    private TextView tv_questionall;
    private TextView tv_noteall;
    private TextView tv_about;
    /**
     * Created for each auto-advancing answer tap in onItemClick, and cancelled and cleared by the
     * handler on message 200.
     */
    private Timer timer;
    private RatingBar bar;
    /**
     * Index of this fragment's question in DoTestActivity.beans, used for every bean lookup. The
     * parameter of the same name in onItemClick is instead the tapped option row.
     */
    private int position;
    /**
     * Letters for the one-based error_op value in the statistics text. For example, error_op 3
     * maps to ops[2], which is C.
     */
    private final String[] ops = {"A", "B", "C", "D", "E", "F", "G"};
    /**
     * Host window attributes, dimmed to alpha 0.7 while the report popup shows and set back to 1
     * when it is dismissed.
     */
    private WindowManager.LayoutParams params;
    /**
     * The empty constructor lets the framework recreate the fragment, but onCreate still expects
     * an argument bundle to be present.
     */
    public DotestFragment() {
    }

    /**
     * Puts type and position into the argument bundle as well as the fields, so onCreate can
     * restore them after the framework recreates the fragment through the empty constructor.
     */
    public DotestFragment(int type, int position) {
        this.type = type;
        this.position = position;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("position", position);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the arguments are the only source of these values. getArguments()
        // must not be null here.
        type = getArguments().getInt("type");
        position = getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dotest,null);
        // initView does every lookup through view, so view has to be assigned first.
        initView();
        return view;
    }
    /**
     * Binds the widgets and builds the report popup, then configures the page by mode. Practice
     * and exam modes only hook up option taps, collection, wrong-question and live modes may also
     * show the resolve button, and resolve modes fill the answer panel immediately. Finally it
     * loads the title HTML and attaches the option adapter.
     */
    private void initView() {
        webView_tiile = view.findViewById(R.id.fragment_dotest_web);
        lv = view.findViewById(R.id.fragment_dotest_lv);
        ll_more = view.findViewById(R.id.fragment_dotest_ll_more);
        // A null bean at this index hides the panel, shows a toast and returns early. No
        // listeners, popup, title or adapter are then set up for this page.
        if (beans.get(position) == null){
            ll_more.setVisibility(View.GONE);
            ToastUtils.showShort("该题错误。");
            return;
        }
        bar = view.findViewById(R.id.fragment_dotest_rbar);
        ll_q = view.findViewById(R.id.fragment_dotest_ll_q);
        ll_n = view.findViewById(R.id.fragment_dotest_ll_n);
        but_resolve = view.findViewById(R.id.dotest_but_resolve);
        tv_questionall = view.findViewById(R.id.fragment_tv_questionall);
        tv_noteall = view.findViewById(R.id.fragment_tv_noteall);
        tv_recovery = view.findViewById(R.id.dotest_tv_recovery);
        tv_about = view.findViewById(R.id.fragment_tv_about);

        iv1 = view.findViewById(R.id.fragment_dotest_iv);
        iv_pic1 = view.findViewById(R.id.item_q_iv);
        iv_pic2 = view.findViewById(R.id.item_bj_iv);

        tv_myanswer = view.findViewById(R.id.fragment_tv_youranswer);
        tv_answer = view.findViewById(R.id.fragment_tv_answer);
        webView_analysis = view.findViewById(R.id.fragment_tv_analysis);
        tv_cate = view.findViewById(R.id.fragment_tv_cate);
        tv_tongji = view.findViewById(R.id.fragment_dotest_tongji);

        tv_qtitle = view.findViewById(R.id.item_q_tv_title);
        tv_qtime = view.findViewById(R.id.item_q_tv_time);
        tv_ntitle = view.findViewById(R.id.item_bj_tv_name);
        tv_ncontext = view.findViewById(R.id.item_bj_tv_title);
        tv_qcontent = view.findViewById(R.id.item_q_tv_content);
        tv_qnum = view.findViewById(R.id.item_q_tv_num);
        tv_qname = view.findViewById(R.id.item_q_tv_name);
        tv_qedit = view.findViewById(R.id.fragment_dotest_tv_q);
        tv_nedit = view.findViewById(R.id.fragment_dotest_tv_n);
        tv_qedit.setOnClickListener(this);
        tv_nedit.setOnClickListener(this);

        // The popup receives two listeners: the first handles a tap on a category in its grid, the
        // second submits the report.
        pop = new RecoveryPopWindow(getContext(), new RecoveryPopWindow.PopWindowlistener() {
            @Override
            public void onClick(int position, View v, MyGridView gv, EditText editText) {
                // Every grid cell is reset to black text on the light background before the tapped
                // cell is highlighted, so only one cell looks selected at a time.
                for (int i = 0;i < gv.getCount(); i++) {
                    TextView view = gv.getChildAt(i).findViewById(R.id.item_qv_type_tv);
                    view.setTextColor(Color.BLACK);
                    view.setBackgroundColor(Color.parseColor("#F6F7F9"));
                }

                TextView view = v.findViewById(R.id.item_qv_type_tv);
                view.setBackground(getResources().getDrawable(R.mipmap.ic_bg_type));
                view.setTextColor(getResources().getColor(R.color.maincolor));
                // Grid positions are zero-based. Adding one makes the first category 1 and keeps 0
                // as the not-selected marker.
                jc_type = position +1;

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jc_type == 0){
                    ToastUtils.showShort("请选择错误类型");
                    return;
                }
                // Sends the question tid, the stored userId and the chosen category as query
                // parameters of a GET request. The outcome arrives through the callback below.
                OkHttp3Utils.doGet("http://api.courseapp.example/api/v1.Test/add_topic_error?tid="+beans.get(position).getTid()+"&user_id=" + SPUtils.getInstance().getString("userId")+"&type="+jc_type, new OkHttp3Utils.ComBack() {
                    @Override
                    public void onSuccess(String result) throws JSONException {
                        JSONObject object = new JSONObject(result);
                        // A JSON code of 200 counts as success and posts message 100, which
                        // dismisses the popup through the handler. Any other code shows the
                        // server's msg instead.
                        if (object.getInt("code") == 200) {
                            ToastUtils.showShort("提交成功");
                            handler.sendEmptyMessage(100);
                        } else {
                            ToastUtils.showShort(object.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(String ex) throws JSONException {

                    }
                });
            }
        });

        tv_questionall.setOnClickListener(this);
        tv_noteall.setOnClickListener(this);
        tv_about.setOnClickListener(this);
        tv_recovery.setOnClickListener(this);
        // Plain practice mode hides the answer panel and only records option taps.
        if (type == TYPE_NOMAL) {
            ll_more.setVisibility(View.GONE);
            lv.setOnItemClickListener(this);
        } else if (
                type == TYPE_RESOLVE |
                        type == TYPE_EXAMINATIONRESOLVE |
                        type == TYPE_FROMLiveSOLVE
        ) {
            // In resolve modes the answer is already known, so the resolve button stays hidden and
            // the panel is filled from the bean right away.
            but_resolve.setVisibility(View.GONE);
            but_resolve.setOnClickListener(this);

            lv.setClickable(false);
            TestresolveBean bean = beans.get(position);
            // An is_true value of the string "0" marks a wrong answer. Any other value shows the
            // correct icon.
            if (bean.getIs_true().equals("0")) {
                iv1.setImageResource(R.mipmap.ic_error1);
            } else {
                iv1.setImageResource(R.mipmap.ic_right);
            }
            ll_more.setVisibility(View.VISIBLE);
            // user_answer and answer are one-based option indices, and a user_answer of 0 means
            // unanswered and is skipped. For example, user_answer 2 displays
            // ChooseAdapter.tags[1].
            if (bean.getUser_answer() != 0)
                tv_myanswer.setText(ChooseAdapter.tags[bean.getUser_answer() - 1]);
            tv_answer.setText(ChooseAdapter.tags[bean.getAnswer() - 1]);
            // The analysis HTML goes through getNewContent so that relative image paths resolve
            // and images fit the width.
            webView_analysis.loadDataWithBaseURL(null,getNewContent(bean.getAnalysis()), "text/html", "UTF-8", null);
            try{
                // level is parsed as a float for the rating bar. If it does not parse, the
                // exception is swallowed and the bar keeps its previous rating.
                bar.setRating(Float.valueOf(bean.getLevel()));
            }catch (Exception e){}

            tv_cate.setText(bean.getCate_name());
            // accuracy is multiplied by 100 for display, so 0.75 prints as 75.0%. The error-prone
            // option is appended only when error_op is non-zero.
            if (bean.getError_op() != 0)
                tv_tongji.setText("本题有" + bean.getDo_nums() + "人做过，正确率：" + (bean.getAccuracy() * 100.0) + "%,\n易错选项：" + ops[bean.getError_op() - 1]);
            else
                tv_tongji.setText("本题有" + bean.getDo_nums() + "人做过，正确率：" + (bean.getAccuracy() * 100.0) + "%");
            try {
                // A non-null username marks an existing linked question: ll_q is hidden and the
                // preview is filled, with add_time in seconds, so it is multiplied by 1000 for
                // millis2String. Otherwise the see-all link is hidden. Any exception, such as a
                // missing question or note object, skips the rest of this block.
                if (bean.getQuestion().getUsers().getUsername() != null) {
                    ll_q.setVisibility(View.GONE);
                    tv_qtitle.setText(bean.getQuestion().getQuestion_title());
                    tv_qtime.setText(TimeUtils.millis2String(bean.getQuestion().getAdd_time() * 1000L));
                    tv_qcontent.setText(bean.getQuestion().getQuestion_content());
                    tv_qnum.setText(bean.getQuestion().getCount() + "回答");
                    tv_qname.setText(bean.getQuestion().getUsers().getUsername());
                    GlideUtils.loadCircleImage(getContext(), bean.getQuestion().getUsers().getUser_image(), iv_pic1);
                }else {
                    tv_questionall.setVisibility(View.GONE);
                }
                // The linked note follows the same rule: a username hides ll_n and fills the note
                // preview, and otherwise the note see-all link is hidden.
                if (bean.getNote().getUsers().getUsername() != null) {
                    ll_n.setVisibility(View.GONE);
                    GlideUtils.loadCircleImage(getContext(), bean.getNote().getUsers().getUser_image(), iv_pic2);
                    tv_ntitle.setText(""+bean.getNote().getUsers().getUsername());
                    tv_ncontext.setText(bean.getNote().getContent());
                }else {
                    tv_noteall.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        } else if (type == TYPE_EXAMINATION) {
            // Exam mode behaves like practice: the panel stays hidden and taps record answers.
            ll_more.setVisibility(View.GONE);
            lv.setOnItemClickListener(this);

        } else if (type == TYPE_SHOUCANG | type == TYPE_WRONGS) {
            // Collection and wrong-question modes record taps but also show the resolve button, so
            // the panel appears only when onClick handles that button.
            lv.setOnItemClickListener(this);
            but_resolve.setVisibility(View.VISIBLE);
            ll_more.setVisibility(View.GONE);
            but_resolve.setOnClickListener(this);
        } else if (type == TYPE_FREEEXAMINATION) {
            ll_more.setVisibility(View.GONE);
            lv.setOnItemClickListener(this);

        } else if (type == TYPE_FROMLive) {
            // The first live mode is configured like collection mode, with the resolve button
            // shown.
            lv.setOnItemClickListener(this);
            but_resolve.setVisibility(View.VISIBLE);
            ll_more.setVisibility(View.GONE);
            but_resolve.setOnClickListener(this);
        } else if (type == TYPE_FROMLive2) {
            // The second live mode records taps with no resolve button and, like practice,
            // auto-advances in onItemClick.
            lv.setOnItemClickListener(this);
            ll_more.setVisibility(View.GONE);
        }
        // Every non-null bean reaches this point whatever its mode. The title is loaded with no
        // base URL, so image sources must be absolute, which getNewContent provides for paths
        // starting with a slash.
        webView_tiile.loadDataWithBaseURL(null, getNewContent(beans.get(position).getTitle()), "text/html", "utf-8", null);
        try {
            // The adapter is built once per fragment instance, and an existing one is only
            // refreshed. An exception while building it is swallowed and leaves the list without
            // an adapter.
            if (adapter == null) {
                adapter = new ChooseAdapter(type, getActivity(), beans.get(position));
                lv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Parses the HTML with Jsoup and rewrites every img tag. A src beginning with a slash, such as
     * /img/x.png, gets the API host put in front of it, inline style is cleared, and width is set
     * to 100% with automatic height so images scale to the WebView. The result is the serialized
     * document, which Jsoup wraps in html and body tags.
     */
    public String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            String src = element.attr("src");
            if (src.trim().startsWith("/")) {//处理网络请求地址不完整地址
                String url = "http://api.courseapp.example" + src.trim();
                element.attr("src", url);
            }
            element.attr("style", "");
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The choice is stored one-based on the shared bean, so row 0 becomes 1. The resolve button
     * later treats 0 as nothing chosen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Choose(position);
        beans.get(this.position).setUser_answer(position + 1);
        // These modes advance automatically. If a later page exists, a 500 ms timer posts message
        // 200 so that the page change runs through the handler. On the last page, when the inner
        // condition holds, the answer card opens for result with request code 1000.
        if (type == TYPE_NOMAL | type == TYPE_EXAMINATION | type == TYPE_FREEEXAMINATION | type == TYPE_FROMLive2) {
            if (this.position < DoTestActivity.viewPager.getAdapter().getCount() - 1) {
                // Blocks further taps during the delay, and the handler re-enables them after
                // advancing.
                lv.setClickable(false);
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(200);
                    }
                }, 500);
            } else {
                if (DoTestActivity.type == TYPE_NOMAL | type == TYPE_FREEEXAMINATION | type == TYPE_EXAMINATION | type == TYPE_FROMLive2) {
                    Intent intent = new Intent(getContext(), TestCardActivity.class);
                    // Started on the activity rather than the fragment, so its result is delivered
                    // to the activity's onActivityResult.
                    getActivity().startActivityForResult(intent, 1000);
                }
            }
        }

    }

    /**
     * Highlights the tapped option. All rows from lv.getChildAt first get the unselected circle
     * and gray text, then row position gets the selected circle, white letter and main-color text.
     * The row index must match a child view.
     */
    private void Choose(int position) {
        for (int i = 0; i < lv.getCount(); i++) {
            TextView view1 = lv.getChildAt(i).findViewById(R.id.item_testchoose_tv1);
            TextView view2 = lv.getChildAt(i).findViewById(R.id.item_testchoose_tv2);
            view1.setBackground(getResources().getDrawable(R.drawable.bg_circle_choose));
            view1.setTextColor(getResources().getColor(R.color.gray_66));
            view2.setTextColor(getResources().getColor(R.color.gray_33));
        }
        TextView view1 = lv.getChildAt(position).findViewById(R.id.item_testchoose_tv1);
        TextView view2 = lv.getChildAt(position).findViewById(R.id.item_testchoose_tv2);
        view1.setBackground(getResources().getDrawable(R.drawable.bg_circle_choose2));
        view1.setTextColor(Color.WHITE);
        view2.setTextColor(getResources().getColor(R.color.maincolor));
    }

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the fragment. Message 100 dismisses the report popup. Message 200 stops the
     * timer, moves the shared ViewPager one page forward and re-enables option taps.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100){
                pop.dismiss();
            }
            if (msg.what == 200) {
                timer.cancel();
                timer = null;
                DoTestActivity.viewPager.setCurrentItem(DoTestActivity.viewPager.getCurrentItem() + 1);
                lv.setClickable(true);
            }
        }
    };
    //删除错题
    private void del(int tid){
        // Posts user_id and tid as a parameter map to remove the question from the wrong-question
        // list. Only a non-200 code produces a toast, and success is silent.
        Map<String,String> map = new HashMap<>();
        map.put("user_id",""+ SPUtils.getInstance().getString("userId"));
        map.put("tid",""+tid);
        OkHttp3Utils.doPost("http://api.courseapp.example/api/v1.Test/del_error_test", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject object = new JSONObject(result);
                if (object.getInt("code") != 200){
                    ToastUtils.showShort(object.getString("msg"));
                }


            }

            @Override
            public void onError(String ex) throws JSONException {

            }
        });

    }

    /**
     * Dispatches by view id. See-all links open the note or question list for this tid, the about
     * link opens another DoTestActivity by cid, the recovery link shows the report popup, edit
     * links open editors for result, and the resolve button reveals the answer.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fragment_tv_noteall){
            Intent intent = new Intent(getContext(),TestNoteActivity.class);
            intent.putExtra("tid",beans.get(position).getTid());
            startActivity(intent);
        }else if (v.getId() == R.id.fragment_tv_questionall){
            Intent intent = new Intent(getContext(),TestQuestionActivity.class);
            intent.putExtra("tid",beans.get(position).getTid());
            startActivity(intent);

        }else if (v.getId() == R.id.dotest_but_resolve) {
            TestresolveBean bean = beans.get(position);
            // Resolving needs a chosen option, because user_answer stays 0 until onItemClick sets
            // it.
            if (bean.getUser_answer() == 0) {
                ToastUtils.showShort("请选择一个答案");
                return;
            }
            but_resolve.setVisibility(View.GONE);
            lv.setClickable(false);

            // Replaces the adapter with one built in TYPE_FROMLiveSOLVE mode, whatever this
            // fragment's own type is.
            adapter = new ChooseAdapter(TYPE_FROMLiveSOLVE, getActivity(), bean);
            lv.setAdapter(adapter);

            if (bean.getIs_true().equals("0")) {
                iv1.setImageResource(R.mipmap.ic_error1);
            } else {
                iv1.setImageResource(R.mipmap.ic_right);
                // A correct answer in wrong-question mode removes the question on the server only
                // when DoTestActivity.is_all is false and the personal preference wrongsisremove
                // is true.
                if (type == TYPE_WRONGS && !DoTestActivity.is_all){
                    if (SPUtils.getInstance("personal").getBoolean("wrongsisremove",false)){
                        del(bean.getTid());
                    }
                }
            }
            // Fills the panel like the resolve branch of initView, except that the rating bar and
            // question time are not set here.
            ll_more.setVisibility(View.VISIBLE);
            tv_myanswer.setText(ChooseAdapter.tags[bean.getUser_answer() - 1]);
            tv_answer.setText(ChooseAdapter.tags[bean.getAnswer() - 1]);
            webView_analysis.loadDataWithBaseURL(null, getNewContent(bean.getAnalysis()), "text/html", "UTF-8", null);
            tv_cate.setText(bean.getCate_name());
            if (bean.getError_op() != 0)
                tv_tongji.setText("本题有" + bean.getDo_nums() + "人做过，正确率：" + (bean.getAccuracy() * 100.0) + "%,\n易错选项：" + ops[bean.getError_op() - 1]);
            else
                tv_tongji.setText("本题有" + bean.getDo_nums() + "人做过，正确率：" + (bean.getAccuracy() * 100.0) + "%");
            try {
                if (bean.getQuestion().getUsers().getUsername() != null) {
                    ll_q.setVisibility(View.GONE);
                    tv_qtitle.setText(bean.getQuestion().getQuestion_title());
                    tv_qcontent.setText(bean.getQuestion().getQuestion_content());
                    tv_qnum.setText(bean.getQuestion().getCount() + "回答");
                    tv_qname.setText(bean.getQuestion().getUsers().getUsername());
                    GlideUtils.loadCircleImage(getContext(), bean.getQuestion().getUsers().getUser_image(), iv_pic1);
                }else {
                    tv_questionall.setVisibility(View.GONE);
                }
                if (bean.getNote().getUsers().getUsername() != null) {
                    ll_n.setVisibility(View.GONE);
                    GlideUtils.loadCircleImage(getContext(), bean.getNote().getUsers().getUser_image(), iv_pic2);
                    tv_ntitle.setText(""+bean.getNote().getUsers().getUsername());
                    tv_ncontext.setText(bean.getNote().getContent());
                }else {
                    tv_noteall.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }else if (v.getId() == R.id.fragment_tv_about){
            Intent intent = new Intent(getContext(),DoTestActivity.class);
            intent.putExtra("cid",""+beans.get(position).getCid());
            startActivity(intent);
        }else if (v.getId() == R.id.dotest_tv_recovery){
            putPop();
        }else if (v.getId() == R.id.fragment_dotest_tv_q){
            Intent intent = new Intent(getContext(),QEditActivity.class);
            intent.putExtra("tid",beans.get(position).getTid());
            intent.putExtra("from",100);
            // Uses request code 1000 from the fragment. A result code of 1000 then fills the
            // question preview in onActivityResult.
            startActivityForResult(intent,1000);
        }else if (v.getId() == R.id.fragment_dotest_tv_n){
            Intent intent = new Intent(getContext(),EditNoteActivity.class);
            intent.putExtra("tid",beans.get(position).getTid());
            intent.putExtra("from",100);
            // Uses request code 2000. A result code of 1000 then fills the note preview.
            startActivityForResult(intent,2000);
        }
    }

    /**
     * A result code of 200 from any request closes the host activity. Request 1000 with result
     * 1000 shows the newly written question from its title and content extras and the stored
     * userName. Request 2000 with result 1000 does the same for a note using ncontext.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200){
            getActivity().finish();
        }

        if (requestCode == 1000 && resultCode == 1000){
            ll_q.setVisibility(View.GONE);
            tv_qtitle.setText(data.getStringExtra("question_title"));
            tv_qcontent.setText(data.getStringExtra("question_content"));
            tv_qname.setText(""+SPUtils.getInstance().getString("userName") );
        }
        if (requestCode == 2000 && resultCode == 1000){
            ll_n.setVisibility(View.GONE);

            tv_ncontext.setText(data.getStringExtra("ncontext"));
            tv_ntitle.setText(""+SPUtils.getInstance().getString("userName"));
        }
    }

    /**
     * Shows the report popup centered over the fragment's root container and dims the host window
     * to alpha 0.7. Each call sets a new dismiss listener, replacing the previous one, and that
     * listener restores full opacity.
     */
    private void putPop() {
        pop.showAtLocation((View) view.findViewById(R.id.fragment_dotest_ll), Gravity.CENTER, 0, 0);
        params = getActivity().getWindow().getAttributes();
        params.alpha = 0.7f;
        getActivity().getWindow().setAttributes(params);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
    }
}
