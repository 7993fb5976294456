/*
 * Full-screen image pager. The "Urls" extra is copied into urls, and the adapter makes one
 * fit-centred ImageView per entry, loaded through GlideUtils. tv_num shows the 1-based page over
 * the total. The start page comes from "currentPosition" only when it lies inside the list. The
 * counter is set once at the end, then kept current by the page-change listener.
 */
package com.elvanor.wyd.personalcourse.view.question.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.bitmap.GlideUtils;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.elvanor.wyd.personalcourse.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picture viewer: extras Urls (Serializable List of image urls) and currentPosition
 * (the picture shown first, 0 when absent); swiping pages through them, "n/m" shows where.
 */
public class PhotoViewActivity extends XActivity {
    @BindView(R.id.photoview_vp)
    ViewPager viewPager;
    @BindView(R.id.photoview_tv_num)
    TextView tv_num;
    /**
     * Filled once, before the adapter is attached. getCount, instantiateItem and both counter
     * updates read it.
     */
    private final List<String> urls = new ArrayList<>();

    @OnClick({R.id.photoview_iv_back})
    public void OnClick(View v) {
        Router.pop(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData(Bundle savedInstanceState) {
        // The cast takes the extra as a List of String. A missing extra leaves urls empty, so the
        // pager shows no pages and the counter reads "0/0".
        List<String> list = (List<String>) getIntent().getSerializableExtra("Urls");
        if (list != null) {
            urls.addAll(list);
        }
        int current = getIntent().getIntExtra("currentPosition", 0);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, as returned by instantiateItem, so
                // identity is the test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(PhotoViewActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtils.show(PhotoViewActivity.this, iv, urls.get(position));
                // The adapter has to add the page to the container itself; ViewPager only shows
                // what instantiateItem added.
                container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tv_num.setText((position + 1) + "/" + urls.size());
            }
        });
        // Page 0 is already the pager's default, so only a later position inside the list is
        // applied. For example, 5 with 3 urls stays on page 0. Passing false skips the scroll
        // animation.
        if (current > 0 && current < urls.size()) {
            viewPager.setCurrentItem(current, false);
        }
        // Needed for a start on page 0, where no page-selected callback fires. For example, 3 urls
        // starting at 1 read "2/3", and an empty list reads "0/0" instead of "1/0".
        tv_num.setText(urls.isEmpty() ? "0/0" : (viewPager.getCurrentItem() + 1) + "/" + urls.size());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photoview;
    }

    @Override
    public Object newP() {
        return null;
    }
}
