/*
 * Lists the questions fetched through QuestionScPresenter, one page only, in the same row layout
 * as the main question list. getList asks the presenter for page 1. putlist takes a response
 * object with a data array and lastpage, replaces beans in place, and creates the adapter on the
 * first call or notifies it afterwards. Unlike the main list, it hides the filter bar, shows each
 * question's type and category text, and has no publish switch or load-more scrolling.
 */
package com.elvanor.wyd.personalcourse.view.question.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.kit.bitmap.GlideUtils;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.recyclerview.click.OnItemClickListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.TimeUtils;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.question.QuestionScBean;
import com.elvanor.wyd.personalcourse.presenter.QuestionScPresenter;
import com.elvanor.wyd.personalcourse.view.question.activity.PhotoViewActivity;
import com.elvanor.wyd.personalcourse.view.question.activity.QuestionDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionScFragment extends XFragment<QuestionScPresenter> {
    @BindView(R.id.fragmentq_lv)
    RecyclerView recyclerView;
    @BindView(R.id.question_rl2)
    RelativeLayout rl2;
    @BindView(R.id.fragment_refresh_tv)
    TextView tv_foot;
    /**
     * Fixed at 1, so the footer only compares lastpage with 1.
     */
    private final int page = 1;
    /**
     * Final and cleared in place, so the adapter created in putlist always sees the current
     * contents.
     */
    private final List<QuestionScBean> beans = new ArrayList<>();

    private CommonAdapter questionAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Hides the filter bar that the shared fragment_question layout contains.
        rl2.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question;
    }

    @Override
    public QuestionScPresenter newP() {
        return new QuestionScPresenter();
    }

    /**
     * Requests page 1 from the presenter; the list is filled only when putlist is called with a
     * response.
     */
    public void getList() {
        getP().getQuestionCoolection(1);
    }

    private int lastpage;

    /**
     * Throws JSONException if data or lastpage is missing, before beans is touched; otherwise
     * beans is replaced with the parsed rows.
     */
    public void putlist(JSONObject jsonObject) throws JSONException {
        JSONArray array = jsonObject.getJSONArray("data");
        lastpage = jsonObject.getInt("lastpage");
        beans.clear();
        for (int j = 0; j < array.length(); j++) {
            QuestionScBean question_bean = GsonHelper.getGson().fromJson(array.get(j).toString(), QuestionScBean.class);
            beans.add(question_bean);
        }
        if (questionAdapter == null) {
            recyclerView.setAdapter(questionAdapter = new CommonAdapter<QuestionScBean>(getContext(), R.layout.item_q, beans) {
                @Override
                public void convert(ViewHolder holder, final QuestionScBean videoQuestionBean) {
                    GlideUtils.loadCircleImage(getContext(), videoQuestionBean.getUser_image(), (ImageView) holder.getView(R.id.item_q_iv));
                    holder.setText(R.id.item_q_tv_name, videoQuestionBean.getUsername() + "");
                    // add_time in seconds becomes milliseconds in long arithmetic before it is
                    // formatted as a span relative to now.
                    holder.setText(R.id.item_q_tv_time, TimeUtils.getFriendlyTimeSpanByNow(videoQuestionBean.getAdd_time() * 1000L));
                    holder.setText(R.id.item_q_tv_type, videoQuestionBean.getType());
                    holder.setText(R.id.item_q_tv_title, videoQuestionBean.getQuestion_title() + "");
                    holder.setText(R.id.item_q_tv_content, videoQuestionBean.getQuestion_content() + "");
                    holder.setText(R.id.item_q_tv_num, videoQuestionBean.getCount() + "");
                    // The publish switch is always hidden in this list.
                    holder.setVisible(R.id.item_q_skb, false);
                    // An empty category string hides the category line; otherwise the line shows
                    // with its label prefix.
                    if (!videoQuestionBean.getQuestion_cate().equals("")) {
                        holder.setText(R.id.item_q_s_tvcate, "问题类型：" + videoQuestionBean.getQuestion_cate());
                        holder.setVisible(R.id.item_q_s_tvcate, true);
                    } else {
                        holder.setVisible(R.id.item_q_s_tvcate, false);
                    }
                    // The image strip is hidden explicitly when there are no images, so a recycled
                    // row cannot keep a strip from an earlier question.
                    if (videoQuestionBean.getImage_list().size() > 0) {
                        holder.setVisible(R.id.item_q_imgs_rlv, true);
                        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.item_q_imgs_rlv);
                        LinearLayoutManager manager = new LinearLayoutManager(getContext());
                        manager.setOrientation(RecyclerView.HORIZONTAL);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(new CommonAdapter<String>(getContext(), R.layout.item_note_pic, videoQuestionBean.getImage_list()) {
                            @Override
                            public void convert(final ViewHolder holder, String strings) {
                                GlideUtils.show(getContext(), (ImageView) holder.getView(R.id.item_note_pic_iv), strings);
                                holder.setOnClickListener(R.id.item_note_pic_iv, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Reads the position at tap time, so the viewer opens on
                                        // the tapped image.
                                        int currentPos = holder.getmPosition();
                                        Intent intent = new Intent(getContext(), PhotoViewActivity.class);
                                        intent.putExtra("Urls", (Serializable) videoQuestionBean.getImage_list());
                                        intent.putExtra("currentPosition", currentPos);
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                    } else {
                        holder.setVisible(R.id.item_q_imgs_rlv, false);
                    }
                }
            });
            questionAdapter.setOnItemClickListener(new OnItemClickListener<QuestionScBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, QuestionScBean data, int position) {
                    Router.newIntent(getActivity())
                            .to(QuestionDetailActivity.class)
                            .putString("qid", data.getQid() + "")
                            .launch();
                }
            });
        } else {
            questionAdapter.notifyDataSetChanged();
        }
        // With page fixed at 1, a lastpage of 1 or less shows the no-more text; for example, a
        // lastpage of 3 shows the loading text.
        if (page >= lastpage) {
            tv_foot.setText("没有更多问题了~");
        } else {
            tv_foot.setText("正在加载中....");
        }
    }
}
