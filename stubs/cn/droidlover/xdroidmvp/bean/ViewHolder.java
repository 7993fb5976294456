package cn.droidlover.xdroidmvp.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zhuang.likeviewlibrary.LikeView;

/**
 * Small working replacement for the XDroidMvp fork's plain list-row holder (the fork is not
 * served): the view fields ListView adapters fill with findViewById and keep as the row's tag.
 */
public class ViewHolder {
    public TextView tv1, tv2, tv3, tv4, tv5, tv6;
    public ImageView iv, iv2;
    public Switch aSwitch;
    public LikeView likeView;
    public LinearLayout ll1;
    public View view;
}
