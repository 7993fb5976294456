/*
 * Shows the current user's notes as a paged list, with edit, delete and visibility controls on
 * each row. getData, refresh and loadMoreList ask MyNotePresenter for a page number; putList then
 * takes a response, clearing beans on page 1 and appending otherwise, and stores lastpage. mypage
 * and mylastpage carry the paging state between requests and responses and decide the footer text.
 * Editing goes through getNoteById, putFixInfo builds a full-screen popup for text and images, and
 * editSuccess closes it and reloads.
 */
package com.elvanor.wyd.personalcourse.view.note.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.kit.OkHttp3Utils;
import cn.droidlover.xdroidmvp.kit.UiUtils;
import cn.droidlover.xdroidmvp.kit.bitmap.GlideUtils;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.divider.VerticalDividerItemDecoration;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.ImageBean;
import com.elvanor.wyd.personalcourse.bean.NoteBean;
import com.elvanor.wyd.personalcourse.presenter.note.MyNotePresenter;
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

public class MyNoteFragment extends XFragment<MyNotePresenter> {
    private PopupWindow popupWindow;
    public static String keywords = "";
    private List<NoteBean> beans;
    private CommonAdapter notelistAdapter;
    /**
     * The current page starts at 1. mylastpage starts at 1 too, so loadMoreList does nothing until
     * a response supplies the real last page.
     */
    private int mypage = 1;
    public int mylastpage = 1;
    @BindView(R.id.note_rlv)
    RecyclerView recyclerView;
    @BindView(R.id.swie_foot)
    TextView tv_foot;
    /**
     * Images of the note being edited. The list is cleared on every putFixInfo, and removing an
     * entry also calls delImg.
     */
    private final List<ImageBean> imageBeansbeans = new ArrayList<>();
    private XRecyclerView rlv_img;
    private CommonAdapter imgadapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_note;
    }
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    break;
                case 2:
                    notelistAdapter.notifyDataSetChanged();
                    // The end-of-list text shows once mypage reaches mylastpage. For example, page
                    // 3 of 3 gives the end text, and page 2 of 3 gives the loading text.
                    if(mypage>=mylastpage)tv_foot.setText("没有更多笔记了~");
                    else tv_foot.setText("正在加载中....");
                    break;
            }
        }

    };
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    public void editSuccess(){
        // The popup is closed first so it does not stay open over the reloaded list.
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
      refresh();
    }
    public void delimgsuccess() {

    }
    public void putFixInfo(JSONObject obj) throws Exception {
        // Expects data to hold image_list, nid and content. A missing key throws a JSONException
        // out to the caller before the popup is shown.
        JSONObject data=obj.getJSONObject("data");
        View view = UiUtils.getInflaterView(getContext(), R.layout.pop_notefix);
        EditText et = view.findViewById(R.id.pop_et_content);
        rlv_img=view.findViewById(R.id.pop_notefix_rlv);
        rlv_img.horizontalLayoutManager(getContext());
        // Clearing stops images from an earlier popup being carried into this one.
        imageBeansbeans.clear();
        if(data.getJSONArray("image_list").length()>0){
            rlv_img.setVisibility(View.VISIBLE);
            for (int i1 = 0; i1 < data.getJSONArray("image_list").length(); i1++) {
                // Each array entry is parsed again by Gson into an ImageBean.
                ImageBean imageBean=GsonHelper.getGson().fromJson(data.getJSONArray("image_list").get(i1).toString(),ImageBean.class);
                imageBeansbeans.add(imageBean);
            }
            rlv_img.setAdapter(imgadapter = new CommonAdapter<ImageBean>(getContext(), R.layout.item_list_img, imageBeansbeans) {
                @Override
                public void convert(ViewHolder holder, ImageBean imageBean) {
                    GlideUtils.show(getContext(), (ImageView) holder.getView(R.id.item_list_img_iv), imageBean.getUrl_l());
                    holder.setOnClickListener(R.id.item_list_img_iv_close, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row is removed by its position at click time, before the delete
                            // request is sent, so it disappears without waiting for the server.
                            imageBeansbeans.remove(holder.getmPosition());
                            imgadapter.notifyDataSetChanged();
                            getP().delImg(imageBean.getImg_id());
                        }
                    });
                }
            });
        }else {
            rlv_img.setVisibility(View.GONE);
        }


        Button button = view.findViewById(R.id.pop_notefix_but);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // nid is read at click time from the captured data. On a JSONException the
                    // trace is printed and no request is made.
                    getP().editnote(data.getInt("nid"), et.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
            et.setText(data.getString("content"));
            view.findViewById(R.id.pop_notefix_iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // A focusable popup takes touch and key events, so back dismisses it. It is anchored
            // on note_rl, so the host activity's layout must contain that id.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.showAtLocation((View) getActivity().findViewById(R.id.note_rl), Gravity.CENTER, 0, 0);
        }

        @Override
        public void onResume() {
            super.onResume();
            // The Qrefresh flag is used once: it is reset to false and the list reloads from
            // page 1.
            if (SPUtils.getInstance("Refreshinfo").getBoolean("Qrefresh", false)) {
                SPUtils.getInstance("Refreshinfo").put("Qrefresh", false);
                refresh();
            }
        }

    public void putList(JSONObject obj) throws JSONException {
        // Page 1 clears beans so a reload replaces the list; later pages append. For example, two
        // pages of 10 items give 20 rows.
        JSONArray jsonArray = obj.getJSONArray("data");
        if (mypage == 1) {
            beans.clear();
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            NoteBean noteBean = GsonUtils.fromJson(jsonArray.get(i).toString(), NoteBean.class);
            beans.add(noteBean);
        }
        // lastpage is what loadMoreList and the footer compare mypage with.
        mylastpage = obj.getInt("lastpage");

        // Reads Note2Activity's static swipe layout, so this needs a Note2Activity to have set
        // that field.
        if (Note2Activity.refreshLayout.isRefreshing()) {
            Note2Activity.refreshLayout.setRefreshing(false);
        }

        // The adapter is built once, on the first response, over the beans list itself; later
        // responses only notify it, since the same list has changed.
        if (notelistAdapter == null) {
            recyclerView.setAdapter(notelistAdapter = new CommonAdapter<NoteBean>(getContext(), R.layout.item_note_my, beans) {
                @SuppressLint("SetTextI18n")
                @Override
                public void convert(ViewHolder holder, final NoteBean noteBean) {
                    holder.setText(R.id.item_note_tv_name, noteBean.getUsername());
                    holder.setText(R.id.item_note_tv_time, noteBean.getAdd_time());
                    holder.setText(R.id.item_note_tv_content, noteBean.getContent());
                    // Hides the item_note_ll_sc view on every row of this list.
                    holder.setVisible(R.id.item_note_ll_sc, false);
                    holder.setOnClickListener(R.id.itme_note_fix, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Editing first loads the full note by its nid.
                            getP().getNoteById(noteBean.getNid());
                        }
                    });

                    holder.setOnClickListener(R.id.itme_note_remove, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new MaterialDialog.Builder(getContext())
                                    .title("提示")
                                    .positiveText("确定")
                                    .negativeColorRes(R.color.gray)
                                    .negativeText("取消")
                                    .content("删除该条笔记")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                           // Only the positive button sends the delete; the
                                           // negative one just closes the dialog.
                                           getP().del(noteBean.getNid());
                                        }
                                    }).build().show();
                        }
                    });

                    final Switch aSwitch = (Switch) holder.getView(R.id.item_note_skb);
                    // Only is_show "1" shows as checked; any other value shows as unchecked.
                    aSwitch.setChecked(noteBean.getIs_show().equals("1"));
                    aSwitch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A click listener, not a change listener, so setChecked during
                            // binding sends nothing. By the time onClick runs the switch has
                            // already toggled, so isChecked is the new state.
                            Map map = new HashMap();
                            map.put("nid", "" + noteBean.getNid());
                            map.put("user_id", "" + SPUtils.getInstance().getString("userId"));
                            if (aSwitch.isChecked()) {
                                map.put("is_show", "1");
                            } else map.put("is_show", "0");
                            // The bean is updated before the request so a rebound row keeps the
                            // new state. An error only shows a toast.
                            noteBean.setIs_show(aSwitch.isChecked() ? "1" : "0");
                            OkHttp3Utils.doPost("https://api.notes.example//api/v1.Note/edit_note_is_show", map, new OkHttp3Utils.ComBack() {
                                @Override
                                public void onSuccess(String result) throws JSONException {
                                    JSONObject jsonObject = new JSONObject(result);
                                }

                                @Override
                                public void onError(String ex) throws JSONException {
                                    ToastUtils.showShort(ex);
                                }
                            });
                        }
                    });

                    GlideUtils.loadCircleImage(getContext(), noteBean.getUser_image(), (ImageView) holder.getView(R.id.item_note_iv));
                    // The picture row shows only when the note has images.
                    if (noteBean.getImage_list().size() > 0) {
                        RecyclerView picRecyclerView = (RecyclerView) holder.getView(R.id.item_note_rlv_pic);
                        picRecyclerView.setVisibility(View.VISIBLE);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        picRecyclerView.setLayoutManager(layoutManager);
                        picRecyclerView.getItemAnimator().setChangeDuration(0);
                        // Rows are recycled, so the divider is added only when none exists;
                        // otherwise dividers would stack on each bind.
                        if (picRecyclerView.getItemDecorationCount() == 0) {
                            picRecyclerView.addItemDecoration(new VerticalDividerItemDecoration
                                    .Builder(getContext())
                                    .colorResId(R.color.translucent)
                                    .sizeResId(R.dimen.dp_1)
                                    .build());
                        }
                        picRecyclerView.setAdapter(new CommonAdapter<String>(getContext(), R.layout.item_note_pic, noteBean.getImage_list()) {
                            @Override
                            public void convert(ViewHolder holder, String s) {
                                ImageView img = (ImageView) holder.getView(R.id.item_note_pic_iv);
                                GlideUtils.show(getContext(), img, s);
                                img.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getContext(), PhotoViewActivity.class);
                                        // The whole list and the tapped position are passed so the
                                        // viewer opens on that image. The cast needs the list
                                        // object to be Serializable.
                                        intent.putExtra("Urls",(Serializable) noteBean.getImage_list());
                                        intent.putExtra("currentPosition",holder.getmPosition());
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                    } else {
                        holder.getView(R.id.item_note_rlv_pic).setVisibility(View.GONE);
                    }
                }
            });
        } else {
            notelistAdapter.notifyDataSetChanged();
        }
        if(mypage>=mylastpage)tv_foot.setText("没有更多笔记了~");
        else tv_foot.setText("正在加载中....");
    }

    public void refresh() {
        // getData resets mypage itself as well, so refresh does the same as getData.
        mypage = 1;
        getData();
    }
    /**
     * Reloads from page 1.
     */
    public void getData() {
        mypage = 1;
        Map map = new HashMap();
        map.put("page", "" + mypage);
        map.put("user_id", "" + SPUtils.getInstance().getString("userId"));
        map.put("is_ios","1");
        // Always requests page 1, matching the reset of mypage above.
        getP().getMyNoteList(1);
    }

    /**
     * Asks for the next page unless the last one is shown; putList appends it.
     */
    public void loadMoreList() {
        // Guards against the repeated bottom-of-scroll calls. For example, with mypage 2 and
        // lastpage 3, page 3 is requested; the next call at 3 does nothing. mypage rises before
        // the response arrives.
        if (mypage < mylastpage) {
            mypage++;
            getP().getMyNoteList(mypage);
        }
    }

    @Override
    public MyNotePresenter newP() {
        return new MyNotePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // beans must exist before the first response, since putList writes into it. The first
        // request uses mypage, which is still 1 here.
        beans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.getItemAnimator().setChangeDuration(0);
        getP().getMyNoteList(mypage);
    }
}
