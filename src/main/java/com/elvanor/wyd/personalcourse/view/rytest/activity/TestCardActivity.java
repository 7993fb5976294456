/*
 * Shows the answer card, a grid of the current test's questions; tapping a cell returns its
 * position to the caller with result code 1000 and closes the card. For the test types listed in
 * initData a submit button is shown. Pressing it checks for unanswered questions, asks for
 * confirmation, then opens the report screen that matches DoTestActivity.type and finishes both
 * DoTestActivity and this card. All test state is read from DoTestActivity's static fields.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.TestresolveBean;
import com.elvanor.wyd.personalcourse.view.rytest.adapter.TestCardGvAdapter;
import com.elvanor.wyd.personalcourse.view.rytest.fragment.DotestFragment;

public class TestCardActivity extends XActivity implements AdapterView.OnItemClickListener{
    GridView gv;
    Button button;
    Toolbar toolbar;

    /**
     * isover becomes true at the first question whose user_answer is 0. It only changes the dialog
     * wording; submitting is still allowed.
     */
    @OnClick({R.id.testcard_but})
    public void OnClick(View view){
        if (view.getId() == R.id.testcard_but) {
            boolean isover = false;
            for (TestresolveBean bean:DoTestActivity.beans){
                if (bean.getUser_answer() ==0){
                    isover = true;
                    break;
                }
            }
            String s;
            if (isover){
                s = "您还有未做的题，确定要交卷？";
            }else {
                s="确定要交卷？";
            }
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .positiveText("确定")
                    .negativeColorRes(R.color.gray)
                    .negativeText("取消")
                    .content(s)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // Normal practice opens ReportActivity without a type extra, so it runs its
                    // mode-0 chapter path. Examination opens ExaminationReportActivity with
                    // test_id. Free examination opens ReportActivity in mode 200, and both live
                    // types open TestReportActivity. Any other type does nothing on confirm.
                    if (DoTestActivity.type == DotestFragment.TYPE_NOMAL) {

                        //                            正常报告
                        Intent intent = new Intent(TestCardActivity.this, ReportActivity.class);
                        startActivity(intent);
                        // Finishing the test screen and then this card means going back from the
                        // report does not return to the submitted test.
                        DoTestActivity.instance.finish();
                        Router.pop(TestCardActivity.this);
                    } else if (DoTestActivity.type == DotestFragment.TYPE_EXAMINATION) {
//                            考试报告
                        Router.newIntent(TestCardActivity.this).to(ExaminationReportActivity.class).putString("test_id", DoTestActivity.test_id).launch();
                        DoTestActivity.instance.finish();
                        Router.pop(TestCardActivity.this);
                    } else if (DoTestActivity.type == DotestFragment.TYPE_FREEEXAMINATION) {
                        Intent intent = new Intent(TestCardActivity.this, ReportActivity.class);
                        intent.putExtra("type", 200);
                        intent.putExtra("test_id", DoTestActivity.test_id);
                        startActivity(intent);
                        DoTestActivity.instance.finish();
                        Router.pop(TestCardActivity.this);
                    } else if (DoTestActivity.type == DotestFragment.TYPE_FROMLive2 || DoTestActivity.type == DotestFragment.TYPE_FROMLive) {
//                            直播报告
                        Intent intent = new Intent(TestCardActivity.this, TestReportActivity.class);
                        intent.putExtra("test_id",DoTestActivity.test_id);
                        startActivity(intent);
                        DoTestActivity.instance.finish();
                        Router.pop(TestCardActivity.this);
                    }
                }
            }).build().show();
        }
    }

    /**
     * Returns the tapped position under the "position" extra with result code 1000, so the caller
     * can read it from the result.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        setResult(1000, intent);
        Router.pop(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        gv = (GridView) findViewById(R.id.testcard_gv);
        button = (Button) findViewById(R.id.testcard_but);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolBar();
        // The adapter is given only the context, so the cells come from DoTestActivity's static
        // state.
        gv.setAdapter(new TestCardGvAdapter(this));
        gv.setOnItemClickListener(this);
        // The button is visible only for the five types that have a report branch in OnClick.
        // INVISIBLE keeps its space in the layout for the other types.
        if (DoTestActivity.type == DotestFragment.TYPE_NOMAL ||
                DoTestActivity.type ==DotestFragment.TYPE_EXAMINATION
                || DoTestActivity.type ==DotestFragment.TYPE_FREEEXAMINATION
                ||DoTestActivity.type ==DotestFragment.TYPE_FROMLive2
                || DoTestActivity.type ==DotestFragment.TYPE_FROMLive){
            button.setVisibility(View.VISIBLE);
        }else {
            button.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the toolbar as the action bar, titled "答题卡", with a back-arrow up indicator.
     */
    private void initToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("答题卡");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_testcard1;
    }

    @Override
    public Object newP() {
        return null;
    }
}
