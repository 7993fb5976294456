/*
 * Shows a paged list of notes for one of three tabs, chosen by the type passed to the constructor.
 * initData sends the first page request to the NotePresenter. putList takes a page response,
 * parses its "data" array into the shared beans list and records "lastpage". It then builds the
 * adapter once and sets the footer text. loadMoreList, getData and onResume move or reset the
 * per-tab page counter before asking for a page, and putList relies on that counter: page 1
 * replaces the list and any later page appends to it.
 */
package com.elvanor.wyd.personalcourse.view.note.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.bitmap.GlideUtils;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xrecyclerview.divider.VerticalDividerItemDecoration;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.NoteBean;
import com.elvanor.wyd.personalcourse.presenter.note.NotePresenter;
import com.elvanor.wyd.personalcourse.view.note.activity.Note2Activity;
import com.elvanor.wyd.personalcourse.view.question.activity.PhotoViewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteFragment extends XFragment<NotePresenter> {

    @BindView(R.id.fragmentnq_lv)
    RecyclerView recyclerView;

    @BindView(R.id.fragment_refresh_tv)
    TextView tv_foot;

    /**
     * The type is kept for the fragment's lifetime and picks which page counter, last-page field
     * and request every other method uses.
     */
    public NoteFragment(int type) {
        this.type = type;
    }

    @Override
    public NotePresenter newP() {
        return new NotePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_note;
    }

    private List<NoteBean> beans;
    /**
     * These are one-based page counters, one per tab, each holding the page most recently
     * requested for that tab.
     */
    private int allpage = 1, mypage = 1, scpage = 1;
    private int type = 0; //0为全部，  1为我的， 2为我的收藏

    /**
     * These hold the server's "lastpage" for each tab and start at 1. Until a response raises
     * them, loadMoreList returns at once (1 >= 1) and the footer reads as finished.
     */
    public int alllastpage = 1,
            mylastpage = 1,
            sclastpage = 1;

    /**
     * beans must exist before any response arrives, because putList adds to it and the adapter is
     * built over this same list.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        beans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A zero change duration makes notifyDataSetChanged redraw rows without a change
        // cross-fade.
        recyclerView.getItemAnimator().setChangeDuration(0);
        // Only type 0 asks for all notes. Every other type, including 1, starts with a request for
        // the collection list.
        if (type == 0) {
            getP().getNoteList(allpage);
        } else {
            getP().getScNoteList(scpage);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    private CommonAdapter notelistAdapter;


    /**
     * Throws JSONException if "data" or "lastpage" is missing or of the wrong kind. For example,
     * type 0 with allpage 1 and a response of 10 items and lastpage 3 leaves beans holding exactly
     * those 10 items and sets alllastpage to 3. The footer then shows the loading text, since 1 <
     * 3.
     */
    public void putList(JSONObject object) throws JSONException {
        JSONArray jsonArray = object.getJSONArray("data");
        // When this tab's page counter is 1 the shown list is cleared first. So a page-1 response
        // replaces the list rather than adding to it.
        if ((type == 0 ? allpage : type == 1 ? mypage : scpage) == 1) {
            beans.clear();
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            // Each array element is written back to JSON text and parsed by Gson into a NoteBean.
            NoteBean bean = GsonUtils.fromJson(jsonArray.get(i).toString(), NoteBean.class);
            beans.add(bean);
        }

        // Each tab stores its last page in its own field. A type outside 0 to 2 stores nothing.
        if (type == 0) {
            alllastpage = object.getInt("lastpage");
        } else if (type == 1) {
            mylastpage = object.getInt("lastpage");
        } else if (type == 2) {
            sclastpage = object.getInt("lastpage");
        }
        // The pull-to-refresh spinner lives in a static field of Note2Activity, so that field must
        // already be set when a response arrives.
        if (Note2Activity.refreshLayout.isRefreshing()) {
            Note2Activity.refreshLayout.setRefreshing(false);
        }
        // The adapter is created on the first response and holds the beans list itself, so later
        // responses only need a data-set notification.
        if (notelistAdapter == null) {
            recyclerView.setAdapter(notelistAdapter = new CommonAdapter<NoteBean>(getContext(), R.layout.item_note, beans) {
                @Override
                public void convert(ViewHolder holder, NoteBean noteBean) {
                    holder.setText(R.id.item_note_tv_name, noteBean.getUsername());
                    holder.setText(R.id.item_note_tv_time, noteBean.getAdd_time());
                    holder.setText(R.id.item_note_cate, "类别：" + noteBean.getCate());
                    holder.setText(R.id.item_note_tv_content, noteBean.getContent());
                    // The item_note_skb view is shown only on tab 1. The other tabs hide it and
                    // show the category line instead.
                    if (type == 1) {
                        holder.setVisible(R.id.item_note_skb, true);
                    } else {
                        holder.setVisible(R.id.item_note_skb, false);
                        holder.setVisible(R.id.item_note_cate, true);
                    }

                    // An is_collection of 0 means not collected, and any other value is shown as
                    // collected.
                    if (noteBean.getIs_collection() == 0) {
                        holder.setText(R.id.item_note_tv_sc, "收藏");
                        holder.setTextColor(R.id.item_note_tv_sc, getResources().getColor(R.color.gray_66));
                        holder.setImageResource(R.id.item_note_iv_sc, R.mipmap.ic_sc_no);
                    } else {
                        holder.setText(R.id.item_note_tv_sc, "已收藏");
                        holder.setTextColor(R.id.item_note_tv_sc, getResources().getColor(R.color.maincolor));
                        holder.setImageResource(R.id.item_note_iv_sc, R.mipmap.ic_sc_yes);
                    }
                    holder.setOnClickListener(R.id.item_note_ll_sc, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The presenter gets the state from before the toggle. The row is then
                            // flipped locally at once, without waiting for the request's outcome.
                            getP().shoucang(noteBean.getNid(), noteBean.getIs_collection());
                            if (noteBean.getIs_collection() == 0) {
                                noteBean.setIs_collection(1);
                                holder.setText(R.id.item_note_tv_sc, "已收藏");
                                holder.setTextColor(R.id.item_note_tv_sc, getResources().getColor(R.color.maincolor));
                                holder.setImageResource(R.id.item_note_iv_sc, R.mipmap.ic_sc_yes);
                                ToastUtils.showShort("已收藏笔记");
                            } else {
                                noteBean.setIs_collection(0);
                                holder.setText(R.id.item_note_tv_sc, "收藏");
                                holder.setTextColor(R.id.item_note_tv_sc, getResources().getColor(R.color.gray_66));
                                holder.setImageResource(R.id.item_note_iv_sc, R.mipmap.ic_sc_no);
                                ToastUtils.showShort("取消收藏");
                            }
                        }
                    });
                    GlideUtils.loadCircleImage(getContext(), noteBean.getUser_image(), (ImageView) holder.getView(R.id.item_note_iv));

                    // Each row carries its own horizontal image list, which is hidden when the
                    // bean has no images. getImage_list must not be null, since size() is called
                    // on it.
                    RecyclerView view = holder.getView(R.id.item_note_rlv_pic);
                    if (noteBean.getImage_list().size() > 0) {
                        view.setVisibility(View.VISIBLE);
                        LinearLayoutManager manager = new LinearLayoutManager(getContext());
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        view.setLayoutManager(manager);
                        view.getItemAnimator().setChangeDuration(0);
                        // Rows are recycled, so the divider is added only when none is present.
                        // Without this check, a new decoration would stack on every bind.
                        if (view.getItemDecorationCount() == 0) {
                            view.addItemDecoration(new VerticalDividerItemDecoration.Builder(getContext())
                                    .colorResId(R.color.translucent)
                                    .sizeResId(R.dimen.dp_1)
                                    .build());
                        }
                        // A fresh image adapter is attached on every bind, because the recycled
                        // row may have held another bean's images.
                        view.setAdapter(new CommonAdapter<String>(getContext(), R.layout.item_note_pic, noteBean.getImage_list()) {
                            @Override
                            public void convert(ViewHolder holder, String s) {
                                ImageView view = holder.getView(R.id.item_note_pic_iv);
                                GlideUtils.show(getContext(), view, s);

                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getContext(),
                                                PhotoViewActivity.class);
                                        // The whole image list goes out with the tapped position
                                        // so the viewer can open on that image. The cast needs the
                                        // runtime list to be Serializable.
                                        intent.putExtra("Urls", (Serializable) noteBean.getImage_list());
                                        intent.putExtra("currentPosition", holder.getmPosition());
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                    } else {
                        view.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            notelistAdapter.notifyDataSetChanged();
        }
        // The footer reads as finished once the tab's counter has reached its last page. For
        // example, allpage 3 with alllastpage 3 shows the no-more text, and allpage 2 shows the
        // loading text.
        if (type == 0) {
            if (allpage >= alllastpage) {
                tv_foot.setText("没有更多笔记了~");
            } else {
                tv_foot.setText("正在加载中....");
            }
        } else if (type == 1) {
            if (mypage >= mylastpage) {
                tv_foot.setText("没有更多笔记了~");
            } else {
                tv_foot.setText("正在加载中....");
            }
        } else if (type == 2) {
            if (scpage >= sclastpage) {
                tv_foot.setText("没有更多笔记了~");
            } else {
                tv_foot.setText("正在加载中....");
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // The "Qrefresh" flag in the "Refreshinfo" preferences is cleared before reloading, so one
        // set flag triggers only one reload.
        if (SPUtils.getInstance("Refreshinfo").getBoolean("Qrefresh", false)) {
            SPUtils.getInstance("Refreshinfo").put("Qrefresh", false);
            // This resets the tab to page 1 and reloads it, so the list is replaced.
            if (type == 0) {
                allpage = 1;
                getP().getNoteList(allpage);
            } else if (type == 1) {
                mypage=1;
            } else if (type == 2) {
                scpage = 1;
                getP().getScNoteList(scpage);
            }
        }
    }

    public static String keywords = "";

    /**
     * Resetting the counter to 1 before requesting makes putList clear the list, so the response
     * replaces what is shown.
     */
    public void getData() {
        if (type == 0) {
            allpage = 1;
            getP().getNoteList(allpage);
        } else if (type == 1) {
        } else if (type == 2) {
            scpage = 1;
            getP().getScNoteList(scpage);
        }
    }

    /**
     * The guard stops any request past the last page. The counter is raised before the request, so
     * putList sees a value above 1 and appends. For example, allpage 1 with alllastpage 3 becomes
     * 2, and page 2 is added under the existing rows.
     */
    public void loadMoreList() {
        if (type == 0) {
            if (allpage >= alllastpage) {
                return;
            }
            ++allpage;
        } else if (type == 1) {
            if (mypage >= mylastpage) {
                return;
            }
            ++mypage;
        } else if (type == 2) {
            if (scpage >= sclastpage) {
                return;
            }
            ++scpage;
        }
        Map map = new HashMap();
        map.put("user_id", SPUtils.getInstance().getString("userId"));
        if (type == 0) {
            map.put("page", "" + allpage);
            getP().getNoteList(allpage);
        } else if (type == 1) {
            map.put("page", "" + mypage);
            map.put("user_id", "" + SPUtils.getInstance().getString("userId"));
        } else if (type == 2) {
            map.put("page", "" + scpage);
            getP().getScNoteList(scpage);
        }
    }

    /**
     * A Handler built with no looper argument uses the looper of the thread that creates the
     * fragment, so its messages run there. A message with what 2 repeats putList's closing steps
     * of refreshing the list and updating the footer.
     */
    private final Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
            } else if (msg.what == 2) {
                // notelistAdapter is only set by putList, so a message with what 2 needs at least
                // one earlier response.
                notelistAdapter.notifyDataSetChanged();
                if (type == 0) {
                    if (allpage >= alllastpage) {
                        tv_foot.setText("没有更多笔记了~");
                    } else {
                        tv_foot.setText("正在加载中....");
                    }
                } else if (type == 1) {
                    if (mypage >= mylastpage) {
                        tv_foot.setText("没有更多笔记了~");
                    } else {
                        tv_foot.setText("正在加载中....");
                    }
                } else if (type == 2) {
                    if (scpage >= sclastpage) {
                        tv_foot.setText("没有更多笔记了~");
                    } else {
                        tv_foot.setText("正在加载中....");
                    }
                }
            }
        }
    };

}
