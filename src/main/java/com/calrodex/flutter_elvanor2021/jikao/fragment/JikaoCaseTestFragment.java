/*
 * Shows one case from JiKaoDoTestActivity.caseListBeans, picked by position: its HTML content with
 * downloaded images in a scrolling text view, plus a ViewPager with one child page per question.
 * initData parses the HTML on a background thread and posts message 200 to a handler, which puts
 * the result into tv_web. initData also builds the question pages and tracks the current page
 * through onPageScrolled. nextPage moves to the next question. After the last question it hands
 * over to the activity's nextPage.
 */
package com.calrodex.flutter_elvanor2021.jikao.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.javabean.testbank.CfaTestBean;
import com.calrodex.flutter_elvanor2021.jikao.activity.JiKaoDoTestActivity;
import com.calrodex.flutter_elvanor2021.jikao.adapter.JikaoCaseDetailTestPageAdapter;
import com.calrodex.flutter_elvanor2021.retail.MsgHtmlActivity;
import com.calrodex.flutter_elvanor2021.widget.SlideContentLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class JikaoCaseTestFragment extends XFragment {

    /**
     * Index into JiKaoDoTestActivity.caseListBeans for the case shown here; each child page gets
     * it along with its question index.
     */
    private final int position;

    @Override
    public Object newP() {
        return null;
    }

    public JikaoCaseTestFragment(int position) {
        this.position = position;
    }

    @BindView(R.id.casetest_viewpager)
    ViewPager viewPager;
    @BindView(R.id.fragment_casetest_tv_web)
    TextView tv_web;
    @BindView(R.id.fragment_cfatest_tv_tag)
    TextView tv_tag;
    @BindView(R.id.fragment_casetest_slideclayout)
    SlideContentLayout slideContentLayout;

    /**
     * Pages exist only for questions of type 1 or 4, so page index and question index can differ:
     * types [1, 2, 4] give two pages, and page 1 shows question 2.
     */
    private final List<XFragment> casetestFragments = new ArrayList<>();

    private JikaoCaseDetailTestPageAdapter pageAdapter;

    private Timer timer;

    /**
     * Last page index reported by onPageScrolled; nextPage reads it and advances it.
     */
    private int currtencasePosition;


    /**
     * Built with the no-argument constructor, so messages run on the thread that creates the
     * fragment.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Code 100 cancels the timer and moves the activity to its next page. Code 200 is
            // posted by the parsing thread once text is ready.
            if (msg.what == 100) {
                timer.cancel();
                timer = null;
                ((JiKaoDoTestActivity) getActivity()).nextPage();
            } else if (msg.what == 200) {
                // The binding may have been cleared by the time parsing finishes, which leaves
                // tv_web null.
                if (tv_web != null) {
                    tv_web.setText(text);
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_casetest;
    }

    /**
     * Written by the parsing thread in initData and read by the handler after message 200.
     */
    private Spanned text;

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_tag.setText("题库-CFA二级题库");
        // Lets the TextView scroll its own text.
        tv_web.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Parsing runs off the calling thread because the image getter downloads each image
        // synchronously while fromHtml walks the HTML.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Html.ImageGetter imgGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        Drawable drawable = loadImageFromNetwork(source);
                        if (drawable != null) {
                            // Scales to the screen width minus 130 pixels and keeps the aspect
                            // ratio. A 600x400 image on a 1080-pixel screen gets width 950 and
                            // height 400*950/600 = 633, truncated by integer division.
                            drawable.setBounds(0, 0, ScreenUtils.getScreenWidth() - 130,
                                    drawable.getIntrinsicHeight() * (ScreenUtils.getScreenWidth() - 130) / drawable.getIntrinsicWidth());
                        }
                        return drawable;
                    }

                };
                text = Html.fromHtml(MsgHtmlActivity.getNewContent(JiKaoDoTestActivity.caseListBeans.get(position).getCase_content()), imgGetter, null);
                Message message = new Message();
                message.what = 200;
                // Only the message code is needed; the handler reads the parsed text from the text
                // field.
                handler.sendEmptyMessage(200);
            }
        }.start();

        // Questions of any other type are skipped and get no page.
        for (int i = 0; i < JiKaoDoTestActivity.caseListBeans.get(position).getList().size(); i++) {
            if (((CfaTestBean) JiKaoDoTestActivity.caseListBeans.get(position).getList().get(i)).getT_type() == 1)
                casetestFragments.add(new JikaoCaseDetailFragment(position, i));
            else if (((CfaTestBean) JiKaoDoTestActivity.caseListBeans.get(position).getList().get(i)).getT_type() == 4) {
                casetestFragments.add(new JikaoCaseTextDetailFragment(position, i));
            }
        }
        // The child fragment manager nests the question pages inside this fragment's lifecycle.
        pageAdapter = new JikaoCaseDetailTestPageAdapter(getChildFragmentManager(), casetestFragments);
        viewPager.setAdapter(pageAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag this reports the leftmost visible page, so the field follows the
                // page being swiped.
                currtencasePosition = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Moves the sliding panel down by half the screen height, so it starts over the lower
        // half.
        slideContentLayout.setY(ScreenUtils.getScreenHeight() / 2);
    }

    /**
     * Jumps the pager directly; currtencasePosition catches up only through later scroll
     * callbacks.
     */
    public void setPageIndex(int currentIndex) {
        viewPager.setCurrentItem(currentIndex);
    }

    /**
     * Downloads and decodes an image on the calling thread. It returns null if the URL cannot be
     * opened or read, or if decoding yields nothing. Try-with-resources closes the stream in every
     * case.
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {

            }
        });

        Drawable drawable = null;

        try (InputStream stream = new URL(imageUrl).openStream()) {
            drawable = Drawable.createFromStream(stream, "image.jpg");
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

    public void nextPage() {
        // With 3 pages: at page 1 the field becomes 2 and the pager moves there; at page 2 control
        // passes to the activity. Incrementing before the call keeps the field in step without
        // waiting for a scroll callback.
        if (currtencasePosition < casetestFragments.size() - 1) {
            viewPager.setCurrentItem(++currtencasePosition);
        } else {
            ((JiKaoDoTestActivity) getActivity()).nextPage();
        }
    }
}
