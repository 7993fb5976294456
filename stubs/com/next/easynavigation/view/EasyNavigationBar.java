/*
 * Chained setters only store configuration, and nothing appears until build() runs. build()
 * applies the line settings, recreates one clickable tab per title, adds every fragment to the
 * content frame hidden, under a tag made from its index (first removing any restored fragment with
 * that tag), then selects tab 0. select() shows the chosen fragment and hides the rest, recolours
 * the titles, and swaps icons from the matching array where that array is long enough. It then
 * plays the zoom on the chosen icon; tapping the tab already selected does nothing.
 */
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.next.easynavigation.constant.Anim;

import java.util.ArrayList;
import java.util.List;

/**
 * Small working replacement for the EasyNavigationBar library (not served): a page area that
 * shows one fragment at a time above a divider line and a bottom row of tabs (icon + title).
 * Configure with the chained setters, then {@link #build()}; the first tab is selected.
 */
public class EasyNavigationBar extends LinearLayout {

    /** Fixed so that fragments restored by the FragmentManager find their container again. */
    private static final int CONTENT_ID = 0x00EA5701;
    private static final String TAG_PREFIX = "easy_navigation_";

    private final FrameLayout content;
    private final View line;
    private final LinearLayout tabBar;
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();

    private String[] titleItems = new String[0];
    private int[] normalIconItems = new int[0];
    private int[] selectIconItems = new int[0];
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private int normalTextColor = Color.GRAY;
    private int selectTextColor = Color.BLACK;
    private int lineHeightDp = 1;
    private int lineColor = Color.LTGRAY;
    private Anim anim;
    private int selected = -1;

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        content.setId(CONTENT_ID);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        line = new View(context);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, dp(lineHeightDp)));
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(Color.WHITE);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(50)));
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public EasyNavigationBar normalTextColor(int color) {
        this.normalTextColor = color;
        return this;
    }

    public EasyNavigationBar selectTextColor(int color) {
        this.selectTextColor = color;
        return this;
    }

    /** Height of the line above the tabs, in dp. */
    public EasyNavigationBar lineHeight(int lineHeightDp) {
        this.lineHeightDp = lineHeightDp;
        return this;
    }

    public EasyNavigationBar lineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public EasyNavigationBar anim(Anim anim) {
        this.anim = anim;
        return this;
    }

    /** Makes the tabs, adds the fragments (hidden) and selects the first tab. */
    public EasyNavigationBar build() {
        line.setBackgroundColor(lineColor);
        line.getLayoutParams().height = dp(lineHeightDp);
        line.requestLayout();
        tabBar.removeAllViews();
        icons.clear();
        titles.clear();
        for (int i = 0; i < titleItems.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams(dp(22), dp(22)));
            TextView title = new TextView(getContext());
            title.setText(titleItems[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int index = i;
            tab.setOnClickListener(v -> select(index));
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            icons.add(icon);
            titles.add(title);
        }
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Fragments restored after a re-creation are replaced by the caller's new ones.
            for (int i = 0; i < fragmentList.size(); i++) {
                Fragment old = fragmentManager.findFragmentByTag(TAG_PREFIX + i);
                if (old != null) {
                    transaction.remove(old);
                }
                transaction.add(CONTENT_ID, fragmentList.get(i), TAG_PREFIX + i);
                transaction.hide(fragmentList.get(i));
            }
            transaction.commitAllowingStateLoss();
        }
        selected = -1;
        if (!titles.isEmpty()) {
            select(0);
        }
        return this;
    }

    /** Shows the fragment of tab index and restyles the tabs. */
    private void select(int index) {
        if (index == selected) {
            return;
        }
        if (fragmentManager != null && index < fragmentList.size()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragmentList.size(); i++) {
                if (i == index) {
                    transaction.show(fragmentList.get(i));
                } else {
                    transaction.hide(fragmentList.get(i));
                }
            }
            transaction.commitAllowingStateLoss();
        }
        selected = index;
        for (int i = 0; i < titles.size(); i++) {
            boolean on = i == index;
            titles.get(i).setTextColor(on ? selectTextColor : normalTextColor);
            int[] iconItems = on ? selectIconItems : normalIconItems;
            if (i < iconItems.length) {
                icons.get(i).setImageResource(iconItems[i]);
            }
        }
        if (anim == Anim.ZoomIn && index < icons.size()) {
            ScaleAnimation zoom = new ScaleAnimation(0.7f, 1f, 0.7f, 1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            zoom.setDuration(200);
            icons.get(index).startAnimation(zoom);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
