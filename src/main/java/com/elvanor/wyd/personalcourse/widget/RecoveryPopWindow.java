/*
 * Full-screen popup with a text field, a grid of options and a confirm button. Grid taps go to the
 * caller's PopWindowlistener together with the grid and text field, so the caller can read or
 * change them. The confirm button uses the caller's click listener, while the close icon and any
 * touch released above it dismiss the popup.
 */
package com.elvanor.wyd.personalcourse.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.view.rytest.adapter.RecoveryPopAdapter;

public class RecoveryPopWindow extends PopupWindow implements View.OnClickListener {


    private Button button;

    private ImageView iv_finish;

    private View view;

    private EditText et;

    private MyGridView gv;
    private RadioGroup payRg;
    public static TextView tv_sn,tv_price;

    /**
     * Callback for grid taps, receiving the tapped position and cell view plus this popup's grid
     * and text field.
     */
    public interface PopWindowlistener {
        void onClick(int position, View v, MyGridView gv, EditText et);
    }

    public RecoveryPopWindow(Context context, final RecoveryPopWindow.PopWindowlistener clickListener, View.OnClickListener listener) {
        view = LayoutInflater.from(context).inflate(R.layout.pop_recovery, null);
        button = (Button) view.findViewById(R.id.pop_recovery_but);
        iv_finish = (ImageView) view.findViewById(R.id.pop_recover_finish);
        et = (EditText) view.findViewById(R.id.recovery_et_content);
        gv= (MyGridView) view.findViewById(R.id.qedit_gv_type);
        gv.setAdapter(new RecoveryPopAdapter(context));
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickListener.onClick(position, view,gv,et);
            }
        });

        iv_finish.setOnClickListener(this);
        button.setOnClickListener(listener);

        setOutsideTouchable(true);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // 点击关闭按钮上方的区域时关闭弹窗
                int height = view.findViewById(R.id.pop_recover_finish).getTop();
                int y = (int) event.getY();
                // Only a finger lift counts, so a drag that ends below the cutoff does not
                // dismiss.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        RecoveryPopWindow.this.dismiss();
                    }
                }
                // Consumes every touch on the root view, including those that do not dismiss.
                return true;
            }
        });

        //设置弹窗的View
        this.setContentView(view);
        //设置弹出窗体的高
        this.setHeight(ScreenUtils.getScreenHeight());
        //设置弹出窗体的宽
        this.setWidth(ScreenUtils.getScreenWidth());
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pop_recover_finish) {
            dismiss();
        }
    }
}
