/*
 * Shows one message as HTML. initData takes the message id from the launching intent and passes it
 * to the presenter. putData, given the result's detail object, sets the title and renders the
 * content in an AgentWeb WebView placed inside ll. getNewContent is a static helper that rewrites
 * the content HTML before it is loaded.
 */
package com.calrodex.flutter_elvanor2021.retail;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.just.agentweb.AgentWeb;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.presenter.retail.MsgHtmlPresenter;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MsgHtmlActivity extends XActivity<MsgHtmlPresenter> {

	private String msg_id;
	private AgentWeb agentWeb;

	@BindView(R.id.web_content)
	LinearLayout ll;

	@BindView(R.id.html_tv_title)
	TextView tv_title;

	@Override
	public int getLayoutId() {
		return R.layout.activity_html;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Null when the intent carries no msg_id extra; it is passed on to the presenter
		// unchanged.
		msg_id = getIntent().getStringExtra("msg_id");
		getP().getData(msg_id);
	}

	@OnClick({R.id.html_iv_back})
	public void OnClick(View v) {
		switch (v.getId()) {
			case R.id.html_iv_back:
				finish();
				break;
		}
	}

	@Override
	public MsgHtmlPresenter newP() {
		return new MsgHtmlPresenter();
	}


	/**
	 * Text is edited before parsing: every literal <p> and </p> is removed, and a <br /> goes
	 * before each <img so images start on a new line. Each img whose trimmed src starts with "/"
	 * gets the fixed content-server prefix in front; for example, " /up/a.png" becomes prefix plus
	 * "/up/a.png". Inline style is cleared, and width 100% with height auto scales the image to
	 * the view width.
	 */
	public static String getNewContent(String htmltext) {
		Document doc = Jsoup.parse(htmltext.replace("<p>", "").replace("</p>", "").replace("<img", "<br /><img"));
		Elements elements = doc.getElementsByTag("img");
		for (Element element : elements) {
			final String src = element.attr("src");
			// relative image paths are resolved against the content server
			if (src.trim().startsWith("/")) {
				String url="http://cms.example"+src.trim();
				element.attr("src", url);
			}
			element.attr("style", "");
			element.attr("width", "100%").attr("height", "auto");
		}
		return doc.toString();
	}

	public void putData(JSONObject result) throws Exception {
		JSONObject detail = result.getJSONObject("detail");
		tv_title.setText(detail.getString("title"));
		// -1 by -1 is MATCH_PARENT both ways, so the web view fills ll; the error layout shows
		// html_error_refresh as its refresh control.
		agentWeb = AgentWeb.with(this)
				.setAgentWebParent(ll, new LinearLayout.LayoutParams(-1, -1))
				.closeIndicator()
				.setMainFrameErrorView(R.layout.html_error, R.id.html_error_refresh)
				.createAgentWeb()
				.get();

		WebView webview = agentWeb.getWebCreator().getWebView();
		// With a null base URL, relative paths cannot resolve, which is why getNewContent makes
		// root-relative image paths absolute first.
		webview.loadDataWithBaseURL(null, getNewContent(detail.getString("content")), "text/html", "utf-8", null);
	}
}
