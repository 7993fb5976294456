/*
 * Screen listing four verification steps, each with a go button and a success label. initData asks
 * the presenter for status, and putData swaps go for success wherever a flag equals 1. Phone and
 * email are bound in a full-screen popup built from the same pop_bind2 layout. In that popup, one
 * button requests a code and the other submits the code with a type number. The result methods
 * start a countdown on tvCode, or, in bindSuccess, close the popup and request status again.
 */
package com.calrodex.flutter_elvanor2021.retail;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.UiUtils;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.presenter.retail.RenzhengPresenter;
import com.calrodex.flutter_elvanor2021.retail.fragment.IdCardActivity;
import com.calrodex.flutter_elvanor2021.utils.CountdownUtils;

import org.json.JSONObject;

public class RenzhengActivity extends XActivity<RenzhengPresenter> {

	@BindView(R.id.renzheng_tv_go1)
	TextView tv_go1;
	@BindView(R.id.renzheng_tv_go2)
	TextView tv_go2;
	@BindView(R.id.renzheng_tv_go3)
	TextView tv_go3;
	@BindView(R.id.renzheng_tv_go4)
	TextView tv_go4;
	@BindView(R.id.renzheng_tv_success1)
	TextView tv_success1;
	@BindView(R.id.renzheng_tv_success2)
	TextView tv_success2;
	@BindView(R.id.renzheng_tv_success3)
	TextView tv_success3;
	@BindView(R.id.renzheng_tv_success4)
	TextView tv_success4;
	/**
	 * Status flags read by putData; only the value 1 is checked.
	 */
	private int is_realname;
	private int mobile_auth;
	private int email_auth;
	private int is_bankauth;
	/**
	 * The code button of the most recently built popup; both popups assign it, so the countdown
	 * runs on whichever was opened last.
	 */
	private TextView tvCode;

	/**
	 * Kept so the popup's close button and bindSuccess can dismiss it; each click on the go button
	 * builds a new popup and replaces this reference.
	 */
	private PopupWindow popupWindow_phone;
	private PopupWindow PopupWindow_mail;

	@Override
	public int getLayoutId() {
		return R.layout.activity_renzheng;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		ImmersionBar.with(this).reset().statusBarDarkFont(true).init();
		getP().getData();
	}

	@OnClick({R.id.renzheng_iv_back, R.id.renzheng_tv_go1, R.id.renzheng_tv_go2, R.id.renzheng_tv_go3, R.id.renzheng_tv_go4})
	public void OnClick(View v) {
		switch (v.getId()) {
			case R.id.renzheng_iv_back:
				finish();
				break;
			case R.id.renzheng_tv_go1:
				Router.newIntent(this).to(IdCardActivity.class).launch();
				break;
			case R.id.renzheng_tv_go2: {
				View view = UiUtils.getInflaterView(this, R.layout.pop_bind2);
				ImageView pop_close = view.findViewById(R.id.pop_close);
				EditText editText1 = view.findViewById(R.id.pop_bind_et1);
				EditText editText2 = view.findViewById(R.id.pop_bind_et2);
				editText1.setHint("请输入手机号码");
				tvCode = view.findViewById(R.id.pop_bind_tv_code);
				TextView tv_star = view.findViewById(R.id.pop_bind_tv_star);
				tvCode.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The phone number is sent as typed, with no format check, unlike the
						// email path.
						getP().setCode(editText1.getText().toString());
					}
				});

				pop_close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						popupWindow_phone.dismiss();
					}
				});

				tv_star.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Only an empty code is rejected; because of trim, a code of just spaces
						// counts as empty.
						if (editText2.getText().toString().trim().equals("")) {
							ToastUtils.showShort("请填写验证码");
							return;
						}
						// Type 1 marks a phone binding; the email popup sends 2.
						getP().bindAuth(1, editText1.getText().toString(), editText2.getText().toString());
					}
				});

				// -1 by -1 is MATCH_PARENT, so the popup covers the window, and focusable true
				// lets its fields take keyboard input.
				popupWindow_phone = new PopupWindow(view, -1, -1,true);
				// renzheng_ll serves only to reach the window; the popup is centred with no
				// offset.
				popupWindow_phone.showAtLocation((View) findViewById(R.id.renzheng_ll), Gravity.CENTER,0,0);
			}
			break;
			case R.id.renzheng_tv_go3: {
				// Reuses the phone popup layout and swaps only the icon, hint and title, so the
				// ids are the same as in the phone case.
				View view = UiUtils.getInflaterView(this, R.layout.pop_bind2);
				TextView bind_tv_title = view.findViewById(R.id.bind_tv_title);
				EditText mail_editText1 = view.findViewById(R.id.pop_bind_et1);
				ImageView bind_iv_phone = view.findViewById(R.id.pop_bind2_iv_phone);
				bind_iv_phone.setImageResource(R.mipmap.bind_mail);
				mail_editText1.setHint("请输入邮箱");
				EditText mail_editText2 = view.findViewById(R.id.pop_bind_et2);
				bind_tv_title.setText("绑定邮箱");
				tvCode = view.findViewById(R.id.pop_bind_tv_code);
				tvCode.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The address is checked here before a code is requested, and again on
						// submit, because the field can be edited after the code is sent.
						if (!RegexUtils.isEmail(mail_editText1.getText().toString())) {
							ToastUtils.showShort("正确的邮箱格式");
							return;
						}
						getP().setMailCode(mail_editText1.getText().toString());
					}
				});
				view.findViewById(R.id.pop_close).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						PopupWindow_mail.dismiss();
					}
				});
				view.findViewById(R.id.pop_bind_tv_star).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (mail_editText2.getText().toString().trim().equals("")) {
							ToastUtils.showShort("请填写验证码");
							return;

						}

						if (!RegexUtils.isEmail(mail_editText1.getText().toString())) {
							ToastUtils.showShort("正确的邮箱格式");
							return;
						}

						getP().bindAuth(2, mail_editText1.getText().toString(), mail_editText2.getText().toString());
					}
				});

				PopupWindow_mail = new PopupWindow(view, -1, -1,true);
				PopupWindow_mail.showAtLocation((View) findViewById(R.id.renzheng_ll), Gravity.CENTER,0,0);

			}
			break;
			case R.id.renzheng_tv_go4:
				Router.newIntent(this).to(BankRenzhengActivity.class).launch();
				break;
		}
	}

	@Override
	public RenzhengPresenter newP() {
		return new RenzhengPresenter();
	}

	public void putData(JSONObject result) throws Exception {
		mobile_auth = result.getInt("mobile_auth");
		email_auth = result.getInt("email_auth");
		is_realname = result.getInt("is_realname");
		is_bankauth = result.getInt("is_bankauth");
		// A row only ever turns to success here; a flag other than 1 leaves it as it was, so a
		// refresh never turns a step back to go.
		if (is_realname == 1) {
			tv_go1.setVisibility(View.GONE);
			tv_success1.setVisibility(View.VISIBLE);
		}
		if (mobile_auth == 1) {
			tv_go2.setVisibility(View.GONE);
			tv_success2.setVisibility(View.VISIBLE);
		}
		if (email_auth == 1) {
			tv_go3.setVisibility(View.GONE);
			tv_success3.setVisibility(View.VISIBLE);
		}
		if (is_bankauth == 1) {
			tv_go4.setVisibility(View.GONE);
			tv_success4.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Starts the countdown on tvCode only when the code request succeeded; false leaves the button
	 * as it is.
	 */
	public void isMailCode(boolean isMailCode) {
		if (isMailCode) {
			CountdownUtils.recordTime(tvCode);
		}
	}

	public void isVerification(boolean isVerification, String msg) {
		if (isVerification) {
			CountdownUtils.recordTime(tvCode);
		}
	}

	/**
	 * Dismisses whichever popup is still showing, with a null check because either one may never
	 * have been built. It then requests the statuses again, as initData does.
	 */
	public void bindSuccess() {

		ToastUtils.showShort("绑定成功");
		if (popupWindow_phone != null && popupWindow_phone.isShowing()) {
			popupWindow_phone.dismiss();
		}

		if (PopupWindow_mail != null && PopupWindow_mail.isShowing()) {
			PopupWindow_mail.dismiss();
		}
		getP().getData();
	}
}
