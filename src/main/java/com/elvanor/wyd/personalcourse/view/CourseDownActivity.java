/*
 * Lists a user's course materials and lets each one be downloaded into Course_path or opened in
 * PdfActivity. initData reads optional sid/cid filters, loads the list through getData and starts
 * getStage, which requests the stage list and then the chapter list. Network callbacks only fill
 * fields and post a message code to handler, and handler does all view work: 100 builds or
 * refreshes the list, 200 fills the stage spinner, and 300 fills the chapter spinner and reloads.
 * The sid and cid fields are shared filter state that spinner selections change before they call
 * getData again.
 */
package com.elvanor.wyd.personalcourse.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.kit.OkHttp3Utils;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.SiboCourseBean;
import com.elvanor.wyd.personalcourse.utils.download.ZiliaoDownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseDownActivity extends XActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_coursedown;
    }

    @Override
    public Object newP() {
        return null;
    }

    private CommonAdapter adapter;
    /**
     * Saved files are named by the last segment of their URL, and rows match downloads by that
     * name alone.
     */
    public static String Course_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/elvanor_save/courseware/";
    /**
     * A value of 0 means no filter; getData uses the coid query only when both cid and sid are 0.
     */
    private int cid = 0;
    private int sid = 0;

    @OnClick({R.id.coursedown_iv_back})
    public void OnClick(View v) {
        if (v.getId() == R.id.coursedown_iv_back) {
            finish();
        }
    }

    @BindView(R.id.coursedown_rlv)
    RecyclerView rlv;
    @BindView(R.id.coursedowm_ll2)
    LinearLayout ll;
    @BindView(R.id.coursedown_tv_left)
    Spinner tv_left;
    @BindView(R.id.coursedown_tv_right)
    Spinner tv_right;
    private RecyclerView recyclerView;
    private View layout_2;
    private View layout2;
    private TextView tv;
    /**
     * Parallel arrays: jieduans[i] is the label for sids[i], and kemus[i] is the label for
     * cids[i], so a spinner position indexes both arrays of its pair.
     */
    private String[] jieduans;
    private String[] kemus;
    private int[] sids;
    private int[] cids;

    /**
     * Chains two POSTs: the chapter request starts only after the stage response is parsed, and
     * both send only user_id.
     */
    private void getStage() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", SPUtils.getInstance().getString("userId"));
        OkHttp3Utils.doPost("http://api.coursesite.example/api/v1.Combo/get_combo_stage", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject object = new JSONObject(result);
                JSONArray jsonArray = object.getJSONArray("list");
                jieduans = new String[jsonArray.length()];
                sids = new int[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    jieduans[i] = jsonArray.getJSONObject(i).getString("name");
                    sids[i] = jsonArray.getJSONObject(i).getInt("sid");
                }
                // Reuses the same map, so the chapter request carries the same user_id.
                OkHttp3Utils.doPost("http://api.coursesite.example/api/v1.Combo/get_combo_chapter", map, new OkHttp3Utils.ComBack() {
                    @Override
                    public void onSuccess(String result) throws JSONException {
                        JSONArray jsonArray = new JSONObject(result).getJSONArray("list");
                        kemus = new String[jsonArray.length()];
                        cids = new int[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); i++) {
                            kemus[i] = jsonArray.getJSONObject(i).getString("name");
                            cids[i] = jsonArray.getJSONObject(i).getInt("cid");
                        }
                        // Code 300 is posted only after kemus and cids are both filled, because
                        // handler reads both arrays.
                        handler.sendEmptyMessage(300);
                    }

                    @Override
                    public void onError(String ex) throws JSONException {

                    }
                });
                // Posted after the chapter request has only been started, so code 200 does not
                // wait for the chapter data.
                handler.sendEmptyMessage(200);
            }

            @Override
            public void onError(String ex) throws JSONException {

            }
        });
    }

    /**
     * Builds the filter from the shared fields. For example, sid=0 and cid=0 send
     * coid=LiveHomeActivity.coidnow, while sid=3 and cid=0 send sid "3" and cid "0".
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", SPUtils.getInstance().getString("userId"));
        if (sid == 0 && cid == 0) {
            map.put("coid", LiveHomeActivity.coidnow + "");
        } else {
            map.put("sid", sid + "");
            map.put("cid", cid + "");
        }
        //课程资料列表API
        OkHttp3Utils.doPost("http://api.coursesite.example/api/v2.Combo/combo_ware_list", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject object = new JSONObject(result);
                JSONArray jsonArray = object.getJSONArray("list");
                // Clearing before refilling makes each load replace the rows rather than append to
                // them. beans is the same list the adapter holds, so code 100 only needs a notify.
                beans.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    SiboCourseBean bean = GsonHelper.getGson().fromJson(jsonArray.getJSONObject(i).toString(), SiboCourseBean.class);
                    beans.add(bean);
                }
                handler.sendEmptyMessage(100);
            }

            @Override
            public void onError(String ex) throws JSONException {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing extras default to 0, which makes the first getData use the coid filter.
        cid = getIntent().getIntExtra("cid", 0);
        sid = getIntent().getIntExtra("sid", 0);


        recyclerView = findViewById(R.id.coursedown_rlv);
        layout_2 = LayoutInflater.from(this).inflate(R.layout.pup_selectlist, null);
        layout2 = LayoutInflater.from(this).inflate(R.layout.item_listview, null);
        tv = layout2.findViewById(R.id.name);

        // The list loads at once with the Intent's filter, and getStage leads to another getData
        // when code 300 arrives.
        getData();
        getStage();
    }

    private ZiliaoDownloadManager ziliaodownloadManager;
    private final List<SiboCourseBean> beans = new ArrayList<>();
    /**
     * A Handler built with no Looper argument uses the Looper of the thread that creates the
     * activity, so spinner and list updates run there.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                recyclerView.setLayoutManager(new LinearLayoutManager(CourseDownActivity.this));
                // The adapter is created on the first list result and kept afterwards; later
                // results only notify it.
                if (adapter == null) {
                    adapter = new CommonAdapter<SiboCourseBean>(CourseDownActivity.this, R.layout.item_coursedown, beans) {
                        @Override
                        public void convert(ViewHolder holder, final SiboCourseBean bean) {
                            holder.setText(R.id.item_coursedown_tv_name, bean.getCate_name() + "");
                            // add_time is in seconds. The long literal keeps the product in long,
                            // so 1,700,000,000 s becomes 1,700,000,000,000 ms.
                            holder.setText(R.id.item_coursedown_tv_time, TimeUtils.millis2String(bean.getAdd_time() * 1000L));
                            holder.setText(R.id.item_coursedown_tv_fname, bean.getLevel() + "\t\t" + bean.getCate_fname());
                            //已经下载的文件, listed at each bind (a download may have added one since the list came)
                            List<File> files = FileUtils.listFilesInDir(Course_path);
                            // Rows are recycled: the label starts as "下载" and turns "查看" for a saved file.
                            holder.setText(R.id.item_coursedown_tv_down, "下载");
                            // When files is null, the row keeps the "下载" label.
                            if (files != null) {
                                for (int i = 0; i < files.size(); i++) {
                                    String url = bean.getUrl();
                                    // Compares the URL's last segment with each saved name. For
                                    // example, ".../ware/notes.pdf" gives "notes.pdf". A match
                                    // sets the flag, and nothing here sets it back to false.
                                    if (url.substring(url.lastIndexOf("/") + 1).equals(files.get(i).getName())) {
                                        bean.set_download(true);
                                        holder.setText(R.id.item_coursedown_tv_down, "查看");
                                    }
                                }
                            }


                            // Opens PdfActivity with whatever getUrl holds, which is the remote
                            // URL or, after a download, the local path.
                            holder.setOnClickListener(R.id.item_coursedown_look, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(CourseDownActivity.this, PdfActivity.class);
                                    intent.putExtra("url", bean.getUrl());
                                    startActivity(intent);
                                }
                            });
                            holder.setOnClickListener(R.id.item_coursedown_tv_down, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // For a saved file, only a save_name whose extension is
                                        // "pdf" in any letter case opens; for example, "Ch1.PDF"
                                        // gives "PDF", which lowercases to "pdf". Any other type
                                        // does nothing on click.
                                        if (bean.is_download()) {
                                            String filetype = bean.getSave_name().substring(bean.getSave_name().lastIndexOf(".") + 1);
                                            if (filetype.toLowerCase().equals("pdf")) {
                                                Router.newIntent(CourseDownActivity.this)
                                                        .to(PdfActivity.class)
                                                        .putString("url", Course_path + bean.getSave_name())
                                                        .launch();
                                            }
                                        } else {
                                            //文件名获取
                                            final String url = bean.getUrl();
                                            String fileFullName = url.substring(url.lastIndexOf("/") + 1);
                                            File file = new File(Course_path);
                                            // Creates the folder on first use so the download has
                                            // a place to write.
                                            if (!file.exists() && !file.isDirectory()) {
                                                file.mkdirs();
                                            }
                                            final String downPath = Course_path + fileFullName; //文件下载路径
                                            // On completion, the bean is marked and its url is
                                            // replaced with the local path. Later binds still find
                                            // the same last segment, and the look button then
                                            // opens the local file.
                                            ziliaodownloadManager = new ZiliaoDownloadManager(CourseDownActivity.this) {
                                                @Override
                                                public void downzlfinish() {
                                                    bean.set_download(true);
                                                    bean.setUrl(downPath);
                                                    // Rebinds every row so the label changes to "查看".
                                                    adapter.notifyDataSetChanged();
                                                }
                                            };
                                            ziliaodownloadManager.downSatrt(url, downPath, bean.getName());
                                        }

                                    } catch (Exception e) {
                                        // Any exception from the click, such as a failed
                                        // substring, is only logged, and the row stays as it was.
                                        LogUtils.i("-----" + e.getMessage());
                                    }

                                }
                            });
                        }

                    };
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else if (msg.what == 200) {
                // The stage names come from getStage. A Spinner also reports its initial selection
                // after an adapter is set, so the listener below can reload once at start.
                ArrayAdapter adapter1 = new ArrayAdapter<>(CourseDownActivity.this, R.layout.support_simple_spinner_dropdown_item, jieduans);
                tv_left.setAdapter(adapter1);
                // Shows the stage the screen was opened for; a selection reloads the list.
                for (int i = 0; i < sids.length; i++) if (sids[i] == sid) tv_left.setSelection(i);
                tv_left.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Maps the spinner position to its stage id before reloading.
                        sid = sids[position];
                        getData();
                    }
                });
            } else if (msg.what == 300) {
                // Fills the chapter spinner and selects the entry whose id matches the starting
                // cid.
                ArrayAdapter adapter2 = new ArrayAdapter<>(CourseDownActivity.this, R.layout.support_simple_spinner_dropdown_item, kemus);
                tv_right.setAdapter(adapter2);
                for (int i = 0; i < cids.length; i++) if (cids[i] == cid) tv_right.setSelection(i);
                getData();
                // Sets the stage listener again with the same behaviour as at code 200, so the
                // stage spinner keeps working in whichever order the two messages arrive.
                tv_left.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        sid = sids[position];
                        getData();
                    }
                });
                tv_right.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Maps the spinner position to its chapter id, then reloads with the new
                        // cid.
                        cid = cids[position];
                        getData();
                    }
                });
            }
        }
    };
}
