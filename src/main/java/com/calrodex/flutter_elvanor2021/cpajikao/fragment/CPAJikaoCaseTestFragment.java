/*
 * Shows one case study from CPAJiKaoDoTestActivity.caseListBeans, with its HTML content in a
 * scrolling text view and its sub-questions in a ViewPager of CPAJikaoCaseDetailFragment pages.
 * initData starts a worker thread that parses the HTML, fetching each embedded image over the
 * network as it parses, then sends message 200 to the handler, which sets the text. The pager is
 * filled in the same initData call, so the questions can appear before the text does. setPageIndex
 * and UpType let the host drive the pager and forward UpType to every page.
 */
package com.calrodex.flutter_elvanor2021.cpajikao.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.cfatest.adapter.CaseDetailTestPageAdapter;
import com.calrodex.flutter_elvanor2021.cpajikao.activity.CPAJiKaoDoTestActivity;
import com.calrodex.flutter_elvanor2021.retail.MsgHtmlActivity;
import com.calrodex.flutter_elvanor2021.widget.SlideContentLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class CPAJikaoCaseTestFragment extends XFragment {
    private final List<XFragment> casetestFragments = new ArrayList<>();
    /**
     * Index into CPAJiKaoDoTestActivity.caseListBeans; it must be in range, since initData reads
     * that entry twice and get throws otherwise.
     */
    private final int position;
    @BindView(R.id.casetest_viewpager)
    ViewPager viewPager;
    private CaseDetailTestPageAdapter pageAdapter;
    @BindView(R.id.fragment_casetest_tv_web)
    TextView tv_web;
    @BindView(R.id.fragment_cfatest_tv_tag)
    TextView tv_tag;
    @BindView(R.id.fragment_casetest_slideclayout)
    SlideContentLayout slideContentLayout;
    private Timer timer;

    private Spanned text;
    /**
     * Runs on the thread that created the fragment: message 200 carries the parsed text from the
     * worker thread to tv_web, and message 100 stops the timer and tells the host activity to move
     * to its next page.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                // getActivity() must be a CPAJiKaoDoTestActivity, or the cast below throws
                // ClassCastException.
                timer.cancel();
                timer = null;
                ((CPAJiKaoDoTestActivity)getActivity()).nextPage();
            } else if (msg.what == 200) {
                // tv_web is nulled by unbind when the view is torn down, so text that finishes
                // parsing after that is dropped instead of throwing.
                if (tv_web != null) {
                    tv_web.setText(text);
                }
            }
        }
    };

    public CPAJikaoCaseTestFragment(int position) {
        this.position = position;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_casetest;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_tag.setText("题库-ACCA题库");
        tv_web.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Html.fromHtml calls the image getter synchronously for each img tag, so parsing runs on
        // this thread to keep the blocking downloads off the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Html.ImageGetter imgGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {

                        Drawable drawable = loadImageFromNetwork(source);
                        if (drawable != null) {

                            // Scales each image to the screen width minus 130 px, keeping its
                            // aspect ratio with integer math: on a 1080 px screen a 400x200 image
                            // gets bounds 950 by 950*200/400 = 475.
                            drawable.setBounds(0, 0, ScreenUtils.getScreenWidth()
                                    - 130, (ScreenUtils.getScreenWidth() - 130) * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
                        }
                        return drawable;
                    }
                };
                // The handler reads text only after message 200 arrives, and that message is sent
                // after this assignment.
                text = Html.fromHtml(MsgHtmlActivity.getNewContent(CPAJiKaoDoTestActivity.caseListBeans.get(position).getCase_content()), imgGetter, null);
                Message message = new Message();
                message.what = 200;
                handler.sendEmptyMessage(200);

            }
        }.start();

        //添加fragment
        for (int i = 0; i < CPAJiKaoDoTestActivity.caseListBeans.get(position).getList().size(); i++) {
            // One detail page per entry in the case's list, each given the case position and its
            // own index, so page i maps to list entry i.
            XFragment fragment = new CPAJikaoCaseDetailFragment(position, i);
            casetestFragments.add(fragment);
        }
        pageAdapter = new CaseDetailTestPageAdapter(getChildFragmentManager(), casetestFragments);
        //设置adapter
        viewPager.setAdapter(pageAdapter);
        viewPager.setCurrentItem(0);
        // Starts the slide layout halfway down the screen, for example at Y 960 on a 1920 px tall
        // screen.
        slideContentLayout.setY(ScreenUtils.getScreenHeight() / 2);
    }

    //viewPager跳转
    public void setPageIndex(int index) {
        viewPager.setCurrentItem(index);
    }

    /**
     * Blocks while it opens the URL and decodes the stream. Try-with-resources closes the stream,
     * and an IOException is logged and yields null, which the getter returns without setting
     * bounds.
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        });
        try (InputStream is = new URL(imageUrl).openStream()) {
            drawable = Drawable.createFromStream(is, "image.jpg");
        } catch (IOException e) {
            Log.d("test", e.getMessage());
        }
        if (drawable == null) {
            Log.d("test", "null drawable");
        } else {
            Log.d("test", "not null drawable");
        }
        return drawable;
    }

    @Override
    public void UpType() {
        // Forwards UpType to every page created in initData, in page order.
        for (int i = 0; i < casetestFragments.size(); i++) {
            casetestFragments.get(i).UpType();
        }
    }
}
