/*
 * Collects the settings for a generated practice paper: question count, stage, chapter, question
 * scope and an optional title. It confirms them in a popup, then asks the server to build the
 * paper and opens DoTestActivity with it. Three grids feed onItemClick, which stores the picked
 * value and highlights the picked cell; the chapter comes back from FenleiActivity through
 * onActivityResult. The create button and getData both stop while any of nums, level, cid or type
 * is still 0. getData's callbacks report through the handler, which closes the progress dialog and
 * on success starts the test.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.kit.OkHttp3Utils;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.FlBean;
import com.elvanor.wyd.personalcourse.bean.TestresolveBean;
import com.elvanor.wyd.personalcourse.view.LiveHomeActivity;
import com.elvanor.wyd.personalcourse.view.rytest.adapter.FreeTestAdapter;
import com.elvanor.wyd.personalcourse.view.rytest.fragment.DotestFragment;
import com.elvanor.wyd.personalcourse.widget.MyGridView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeTestActivity extends XActivity implements AdapterView.OnItemClickListener{
    MyGridView gv1,gv2,gv4;
    TextView tv_cid;
    EditText et;
    /**
     * Question counts by gv1 position; for example, position 2 picks 30.
     */
    private final int tags1[]={10,20,30,60,90,120};
    /**
     * Values by position for gv2 (level) and gv4 (type); position 0 gives 1, so a chosen value is
     * never 0.
     */
    private final int tags2[]={1,2,3,4};
    /**
     * A value of 0 in nums, level, cid or type means not chosen yet, and the checks in OnClick and
     * getData depend on that.
     */
    private int nums=0;
    private int level=0;
    private int cid=0;
    private int type=0;
    /**
     * The default paper title is the time the activity was created; reset renews it, and non-empty
     * text in et overrides it in getData.
     */
    private String title= TimeUtils.getNowString();
    private String neirong;
    private String shijian;
    private String kaodian;
    private String fanwei;
    private PopupWindow popupWindow;
    private ProgressDialog dialog;
    @OnClick({R.id.freetest_iv_back,R.id.freetest_tv_create,R.id.freetest_tv_reset,R.id.freetest_tv_history,R.id.freetest_tv_cid})
    public void OnClick(View view){
        if(view.getId()==R.id.freetest_iv_back){
            Router.pop(this);
        }else if(view.getId()==R.id.freetest_tv_create){
            // Each missing choice shows a toast and stops before the popup is built.
            if(nums==0){
                ToastUtils.showShort("请选择试题题量");
                return;
            }
            if(level==0){
                ToastUtils.showShort("请选择测试阶段");
                return;
            }
            if(cid==0){
                ToastUtils.showShort("请选择试题考点");
                return;
            }
            if(type==0){
                ToastUtils.showShort("请选择题目范围");
                return;
            }
            View inflate= LayoutInflater.from(this).inflate(R.layout.pop_freetest,null);
            ImageView iv_close=inflate.findViewById(R.id.pop_freetest_iv_close);
            TextView tv_creat=inflate.findViewById(R.id.pop_freetest_tv_creat);
            TextView tv_nowtime=inflate.findViewById(R.id.pop_tv_nowtime);
            TextView tv_num=inflate.findViewById(R.id.pop_tv_num);
            TextView tv_content=inflate.findViewById(R.id.pop_tv_c);
            TextView tv_zj=inflate.findViewById(R.id.pop_tv_zj);
            TextView tv_fanwei=inflate.findViewById(R.id.pop_tv_fanwei);
            TextView tv_time=inflate.findViewById(R.id.pop_tv_time);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FreeTestActivity.this.popupWindow.dismiss();
                }
            });
            tv_nowtime.setText(TimeUtils.getNowString());
            tv_num.setText(nums+"道");
            // neirong and fanwei are set in the same branches that set level and type, so once the
            // checks above pass they hold labels.
            tv_content.setText(""+neirong);
            tv_zj.setText(""+tv_cid.getText().toString());
            tv_fanwei.setText(""+fanwei);
            tv_creat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getData repeats the checks and opens the progress dialog before the popup is
                    // dismissed.
                    getData();
                    FreeTestActivity.this.popupWindow.dismiss();
                }
            });
            // The popup is full-screen and focusable, so taps go to it until it is closed.
            popupWindow=new PopupWindow(inflate,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
            popupWindow.showAtLocation((View) findViewById(R.id.freetest_ll), Gravity.CENTER,0,0);
        }else if(view.getId()==R.id.freetest_tv_reset){
            // Walks children by adapter position, which expects every item of the grid to exist as
            // a child view.
            for(int i=0;i<gv1.getCount();i++){
                TextView textView=gv1.getChildAt(i).findViewById(R.id.item_qv_type_tv);
                textView.setTextColor(
                        Color.BLACK);
                textView.setBackgroundColor(Color.parseColor("#F6F7F9"));
            }
            for(int i=0;i<gv2.getCount();i++){
                TextView textView=gv2.getChildAt(i).findViewById(R.id.item_qv_type_tv);
                textView.setTextColor(
                        Color.BLACK);
                textView.setBackgroundColor(Color.parseColor("#F6F7F9"));
            }
            for(int i=0;i<gv4.getCount();i++){
                TextView textView=gv4.getChildAt(i).findViewById(R.id.item_qv_type_tv);
                textView.setTextColor(
                        Color.BLACK);
                textView.setBackgroundColor(Color.parseColor("#F6F7F9"));
            }
            // Returning all four choices to 0 re-arms the checks, and the chapter label goes back
            // to its prompt.
            tv_cid.setText("选择章节");
            nums=0;
            cid=0;
            level=0;
            type=0;
            et.setText("");
            title=TimeUtils.getNowString();
        }else if(view.getId()==R.id.freetest_tv_history){
            startActivity(new Intent(this,ExaminationHistoryActivity.class));
        }else if(view.getId()==R.id.freetest_tv_cid){
            // Request code 1000 matches the check in onActivityResult.
            startActivityForResult(new Intent(this,FenleiActivity.class),1000);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1000, which FenleiActivity sets together with a "bean" extra, updates
        // the chapter; any other result leaves cid unchanged.
        if(requestCode==1000&&resultCode==1000){
            FlBean flBean= (FlBean) data.getSerializableExtra("bean");
            tv_cid.setText(flBean.getName());
            cid=flBean.getCid();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if(adapterView.getId()==R.id.freetest_gv1){
            // Clears the highlight from every cell of this grid first, so only the tapped cell
            // stays marked.
            for(int j=0;j<gv1.getCount();j++){
                TextView textView=gv1.getChildAt(j).findViewById(R.id.item_qv_type_tv);
                textView.setTextColor(
                        Color.BLACK);
                textView.setBackgroundColor(Color.parseColor("#F6F7F9"));
            }
            TextView textView=view.findViewById(R.id.item_qv_type_tv);
            textView.setBackground(getResources().getDrawable(R.mipmap.ic_bg_type));
            textView.setTextColor(getResources().getColor(R.color.maincolor));
            nums=tags1[i];
        }else if(adapterView.getId()==R.id.freetest_gv2){
            for(int j=0;j<gv2.getCount();j++){
                TextView textView=gv2.getChildAt(j).findViewById(R.id.item_qv_type_tv);
                textView.setTextColor(
                        Color.BLACK);
                textView.setBackgroundColor(Color.parseColor("#F6F7F9"));
            }
            TextView textView=view.findViewById(R.id.item_qv_type_tv);
            textView.setBackground(getResources().getDrawable(R.mipmap.ic_bg_type));
            textView.setTextColor(getResources().getColor(R.color.maincolor));
            // The popup label comes from the adapter's label array at the same position, while
            // level uses tags2; for example, position 1 gives level 2.
            neirong=FreeTestAdapter.tags2[i];
            level=tags2[i];
        }else if(adapterView.getId()==R.id.freetest_gv4){
            for(int j=0;j<gv4.getCount();j++){
                TextView textView=gv4.getChildAt(j).findViewById(R.id.item_qv_type_tv);
                textView.setTextColor(
                        Color.BLACK);
                textView.setBackgroundColor(Color.parseColor("#F6F7F9"));
            }
            TextView textView=view.findViewById(R.id.item_qv_type_tv);
            textView.setBackground(getResources().getDrawable(R.mipmap.ic_bg_type));
            textView.setTextColor(getResources().getColor(R.color.maincolor));
            // Type also takes tags2 by position; for example, position 3 gives type 4.
            fanwei=FreeTestAdapter.tags4[i];
            type=tags2[i];
        }
    }
    private void getData(){
        if(nums==0){
            ToastUtils.showShort("请选择试题题量");
            return;
        }
        if(level==0){
            ToastUtils.showShort("请选择测试阶段");
            return;
        }
        if(cid==0){
            ToastUtils.showShort("请选择试题考点");
            return;
        }
        if(type==0){
            ToastUtils.showShort("请选择题目范围");
            return;
        }
        dialog=ProgressDialog.show(this,"请等待","正在生成试卷...");
        dialog.show();
        // An empty field keeps the current default title.
        if(!TextUtils.isEmpty(et.getText().toString())){
            title=et.getText().toString();
        }
        Map<String,String> map=new HashMap<>();
        map.put("test_name",title);
        map.put("nums",nums+"");
        map.put("level",level+"");
        map.put("cid",cid+"");
        map.put("type",type+"");
        // The class id is read from LiveHomeActivity's static field and the user id from stored
        // preferences; both are sent as strings.
        map.put("class_id",""+LiveHomeActivity.class_id);
        map.put("user_id",""+ SPUtils.getInstance().getString("userId"));
        OkHttp3Utils.doPost("http://api.exam-service.example/api/v2.Test/free_test", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject jsonObject=new JSONObject(result);
                // Only code 200 counts as success; any other code shows the server's msg and just
                // closes the dialog through message 200.
                if(jsonObject.getInt("code")==200){
                    JSONArray jsonArray=jsonObject.getJSONArray("list");
                    // DoTestActivity's static test_id and beans are filled before message 100
                    // opens it. beans is cleared first, so questions from an earlier paper do not
                    // remain.
                    DoTestActivity.test_id=jsonObject.getString("test_id");
                    DoTestActivity.beans.clear();
                    for(int i=0;i<jsonArray.length();i++){
                        TestresolveBean bean= GsonHelper.getGson().fromJson(jsonArray.get(i).toString(),TestresolveBean.class);
                        DoTestActivity.beans.add(bean);
                    }
                    handler.sendEmptyMessage(100);
                }else{
                    ToastUtils.showShort(jsonObject.getString("msg"));
                    handler.sendEmptyMessage(200);
                }
            }

            @Override
            public void onError(String ex) throws JSONException {
                handler.sendEmptyMessage(200);
            }
        });
    }
    /**
     * Message 100 means the paper is ready: close the dialog and open DoTestActivity in
     * free-examination mode. Message 200 means failure: close the dialog only. Both rely on the
     * dialog that getData created.
     */
    private final Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==100){
                dialog.dismiss();
                Intent intent=new Intent(FreeTestActivity.this,DoTestActivity.class);
                intent.putExtra("type", DotestFragment.TYPE_FREEEXAMINATION);
                startActivity(intent);
            }else if(msg.what==200){
                dialog.dismiss();
            }
        }
    };
    @Override
    public void initData(Bundle savedInstanceState) {
        gv1=(MyGridView) findViewById(R.id.freetest_gv1);
        gv2=(MyGridView) findViewById(R.id.freetest_gv2);
        gv4=(MyGridView) findViewById(R.id.freetest_gv4);
        tv_cid=(TextView) findViewById(R.id.freetest_tv_cid);
        et=(EditText) findViewById(R.id.free_et_title);
        // The second argument picks which option set each FreeTestAdapter shows (1, 2 or 4). It
        // matches the arrays that onItemClick reads for that grid.
        gv1.setAdapter(new FreeTestAdapter(this,1));
        gv2.setAdapter(new FreeTestAdapter(this,2));
        gv4.setAdapter(new FreeTestAdapter(this,4));
        gv1.setOnItemClickListener(this);
        gv2.setOnItemClickListener(this);
        gv4.setOnItemClickListener(this);
        // The hint shows the current time string, the same kind of value used as the default
        // title.
        et.setHint(TimeUtils.getNowString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_freetest;
    }

    @Override
    public Object newP() {
        return null;
    }
}
