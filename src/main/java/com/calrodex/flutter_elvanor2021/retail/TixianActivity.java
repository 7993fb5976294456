/*
 * Withdrawal screen: initData asks the presenter for balance figures, which putMoneyData shows,
 * and the commit button sends the typed amount. putData then opens a success screen with the
 * returned money and bank details and closes this one.
 */
package com.calrodex.flutter_elvanor2021.retail;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.presenter.retail.TixianPresenter;

import org.json.JSONException;
import org.json.JSONObject;

public class TixianActivity extends XActivity<TixianPresenter> {
    @BindView(R.id.tixian_tv_ketixian)
    TextView tv_ketixian;
    @BindView(R.id.tixian_zong)
    TextView tv_zong;
    @BindView(R.id.tixian_yi)
    TextView tv_yi;
    @BindView(R.id.tixian_et)
    EditText et;


    @Override
    public int getLayoutId() {
        return R.layout.activity_tixian;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getP().getProData();
    }

    @OnClick({R.id.tixia_iv_back,R.id.tixian_list,R.id.tixian_tv_all,R.id.tixian_tv_commit})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.tixia_iv_back:
                this.finish();
                break;
            case R.id.tixian_list:
                Router.newIntent(this).to(TixianListActivity.class).launch();
                break;
            case R.id.tixian_tv_all:
                // Fills the input with whatever the withdrawable-amount view currently shows.
                et.setText(tv_ketixian.getText().toString());
                break;
            case R.id.tixian_tv_commit:
                // Only an empty field is rejected; any other text is passed to the presenter as
                // typed.
                if (et.getText().toString().isEmpty()){
                    ToastUtils.showShort("请输入提现金额");
                }else {
                    getP().getData(et.getText().toString());
                }
                break;
        }
    }

    @Override
    public TixianPresenter newP() {
        return new TixianPresenter();
    }

    /**
     * Reads money, bank_name and bank_num; a missing key throws JSONException before the success
     * screen is launched.
     */
    public void putData(JSONObject data) throws JSONException {
        Router.newIntent(this)
                .to(ShenqingSuccessActivity.class)
                .putString("money",data.getString("money"))
                .putString("bank_name",data.getString("bank_name"))
                .putString("bank_num",data.getString("bank_num"))
                .launch();
        // Finishing here keeps this screen out of the back stack behind the success screen.
        this.finish();
    }

    public void putMoneyData(JSONObject data)throws Exception{
        // All three figures come from the nested "income" object; if it or any key is missing,
        // this throws and later views keep their old text.
        tv_ketixian.setText(data.getJSONObject("income").getString("draw"));
        tv_zong.setText(data.getJSONObject("income").getString("total_income"));
        tv_yi.setText(data.getJSONObject("income").getString("yet_draw"));
    }
}
