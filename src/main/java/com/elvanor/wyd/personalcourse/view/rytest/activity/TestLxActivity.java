/*
 * Shows the user's practice library as an expandable list of groups and their children, fetched by
 * a POST that sends the stored user id. A successful response replaces the contents of the static
 * beans list and posts message 100 to the handler. The handler hides the loading image and either
 * builds the adapter on the first load or refreshes it on later loads. Tapping a child that has
 * questions opens DoTestActivity with that child's cid and records the group and child indexes in
 * nowfather and nowchild. The adapter's own listener opens the same screen with a group's cid.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.kit.OkHttp3Utils;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.TestLvBean;
import com.elvanor.wyd.personalcourse.view.rytest.adapter.TestlxAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TestLxActivity extends XActivity implements ExpandableListView.OnChildClickListener {

    ExpandableListView lv;
    private TestlxAdapter adapter;
    ImageView iv_loading;
    /**
     * Static, so one list is shared by every instance and outlives this activity; the adapter is
     * given this same list object, so refilling it in place and notifying is enough to redraw.
     */
    public static List<TestLvBean> beans=new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws the list from the shared beans whenever a result comes back to this activity.
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.testlx_iv_back})
    public void OnClick(View v) {
        if (v.getId() == R.id.testlx_iv_back) {
            Router.pop(this);
        }
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // The user id comes from the default SharedPreferences store under the key "userId".
        map.put("user_id", SPUtils.getInstance().getString("userId"));
        OkHttp3Utils.doPost("http://api.course-app.example/api/v1.Test/library_list", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // Any parse failure is caught and message 100 is still sent, so the loading image
                // is hidden and whatever rows were added before the failure are shown.
                try {
                    JSONObject object=new JSONObject(result);
                    // Cleared before refilling so that a repeated fetch replaces the rows instead
                    // of appending duplicates.
                    beans.clear();
                    for (int i=0;i<object.getJSONArray("list").length();i++){
                        // Each array element is turned back into a JSON string and mapped to a
                        // TestLvBean by Gson.
                        TestLvBean testLvBean= GsonHelper.getGson().fromJson(object.getJSONArray("list").get(i).toString(),TestLvBean.class);
                        beans.add(testLvBean);
                    }
                    // UI work is passed to the handler rather than done in this callback.
                    handler.sendEmptyMessage(100);
                }catch (Exception e){
                    e.printStackTrace();
                    handler.sendEmptyMessage(100);
                }
            }
            @Override
            public void onError(String ex) throws JSONException {

            }
        });
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int fatherposition, int i1, long l) {
        // A child whose all_nums is zero or negative has no questions, so only a toast is shown
        // and nothing is opened.
        if (beans.get(fatherposition).getChild().get(i1).getAll_nums()<=0){
            ToastUtils.showShort("该章节还没有题库。");
        }else {
            Intent intent = new Intent(this, DoTestActivity.class);
            intent.putExtra("cid", "" + beans.get(fatherposition).getChild().get(i1).getCid());
            // The group and child indexes are stored before the screen is started, so the opened
            // test can be tied back to this list position.
            nowfather=fatherposition;
            nowchild=i1;
            startActivity(intent);
        }
        // Returning false leaves the click marked as not consumed by this listener.
        return false;
    }
    //listview的当前选中位置
    public static int nowfather;
    public static int nowchild;
    @Override
    public void initData(Bundle savedInstanceState) {
        lv = findViewById(R.id.testlx_exlv);
        iv_loading = findViewById(R.id.testlx_iv);
        lv.setOnChildClickListener(this);
        getData();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * handleMessage runs there.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 100:
                    iv_loading.setVisibility(View.GONE);
                    // Adapter is null only before the first delivered load; after that the
                    // existing adapter already holds beans and just needs a refresh.
                    if (adapter == null) {
                        adapter = new TestlxAdapter(TestLxActivity.this, beans, new TestlxAdapter.Testlxlistener() {
                            @Override
                            public void onClick(int poisition) {
                                Intent intent = new Intent(TestLxActivity.this, DoTestActivity.class);
                                // Here the position indexes beans directly, so the cid sent is the
                                // group's, not a child's.
                                intent.putExtra("cid", "" + beans.get(poisition).getCid());
                                startActivity(intent);
                            }
                        });
                        lv.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }

        }

    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_testlx;
    }

    @Override
    public Object newP() {
        return null;
    }

}
