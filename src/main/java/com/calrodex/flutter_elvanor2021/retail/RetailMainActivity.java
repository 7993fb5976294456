package com.calrodex.flutter_elvanor2021.retail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.next.easynavigation.constant.Anim;
import com.next.easynavigation.view.EasyNavigationBar;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.retail.fragment.ProfitFragment;
import com.calrodex.flutter_elvanor2021.retail.fragment.ShopretailFragment;

import java.util.ArrayList;

/**
 * Two-tab screen that switches between ShopretailFragment and ProfitFragment from the bottom
 * navigation bar.
 */
public class RetailMainActivity extends XActivity {

    @BindView(R.id.navigationBar)
    EasyNavigationBar navigationBar;

    /**
     * tabText, normalIcon, selectIcon and fragmentList are matched by index. All four must keep
     * the same length and order.
     */
    private final String[] tabText = {"商城", "收益"};
    //未选中icon
    private final int[] normalIcon = {R.mipmap.ic_retail_no, R.mipmap.ic_shouyi_no};
    //选中时icon
    private final int[] selectIcon = {R.mipmap.ic_retail_yes, R.mipmap.ic_shouyi_yes};
    private final ArrayList<Fragment> fragmentList = new ArrayList<>();

    /**
     * No presenter is created, so getP() returns null in this activity.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).reset().init();
        // Added in tab order: index 0 is ShopretailFragment and index 1 is ProfitFragment.
        fragmentList.add(new ShopretailFragment());

        fragmentList.add(new ProfitFragment());

        navigationBar.titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentManager(getSupportFragmentManager())
                .normalTextColor(getResources().getColor(R.color.gray_99))
                .selectTextColor(getResources().getColor(R.color.main_deep_blue))
                .fragmentList(fragmentList)
                .lineHeight(1)
                .lineColor(getResources().getColor(R.color.gray_line2))
                .anim(Anim.ZoomIn)
                .build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_retailmain;
    }
}
