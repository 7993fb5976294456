package com.calrodex.flutter_elvanor2021.widget;

import android.annotation.SuppressLint;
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
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.cfatest.adapter.RecoveryPopAdapter;

/**
 * Full-screen recovery popup with a type grid, a text input and a submit button
 *
 */
public class RecoveryPopWindow extends PopupWindow implements View.OnClickListener {
    private final Button button;
    public static TextView tv_price;
    public static TextView tv_sn;
    private RadioGroup payRg;

    private final View view;

    private final ImageView iv_finish;
    private final MyGridView gv;
    private final EditText et;

    @SuppressLint("ClickableViewAccessibility")
    public RecoveryPopWindow(Context context, final PopWindowlistener clickListener, View.OnClickListener itemsOnClick) {

        // Inflate the popup layout
        view = LayoutInflater.from(context).inflate(R.layout.pop_recovery1, null);
        button = (Button) view.findViewById(R.id.pop_recovery_but);
        iv_finish = (ImageView) view.findViewById(R.id.pop_recover_finish);
        et = (EditText) view.findViewById(R.id.recovery_et_content);
        gv = view.findViewById(R.id.qedit_gv_type);
        gv.setAdapter(new RecoveryPopAdapter(context));
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                    AdapterView<?> parent,
                    View view,
                    int position,
                    long id
            ) {
                // Passes the tapped position and item view, plus the grid and text field, so the
                // listener can mark the chosen type and read the typed text.
                clickListener.onClick(
                        position,
                        view,
                        gv,
                        et
                );
            }
        });
        // 取消按钮
        iv_finish.setOnClickListener(this);
        // 设置按钮监听
        button.setOnClickListener(itemsOnClick);

        // Allow touches outside the popup
        setOutsideTouchable(true);

        // Dismiss when a touch is released above the close button
        view.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // Top of the close button
                int heightTop = view.findViewById(R.id.pop_recover_finish).getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // getTop() is measured from the close button's parent. If its top is 200, a
                    // release at y=150 dismisses and one at y=250 keeps the popup open.
                    if (y < heightTop) {

                        dismiss();
                    }
                }
                // Returning true consumes ACTION_DOWN too, so the matching ACTION_UP arrives here;
                // touches also never reach views behind the popup.
                return true;
            }
        });

        // Set the popup's content view
        setContentView(view);
        // Set the popup height to the screen height
        setHeight(ScreenUtils.getScreenHeight());
        // Set the popup width to the screen width
        setWidth(ScreenUtils.getScreenWidth());
        // Make the popup focusable
        setFocusable(true);
        // Set the semi-transparent popup background
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Set the popup animation
        setAnimationStyle(R.style.take_photo_anim);

    }

    /**
     * Callback for taps on the type grid.
     */
    public interface PopWindowlistener {

        void onClick(
                int positon,
                View v,
                MyGridView gv,
                EditText et
        );
    }

    @Override
    public void onClick(View v) {
        // Only the close icon routes here; the submit button uses the caller's listener instead.
        switch (v.getId()) {
            case R.id.pop_recover_finish:
                dismiss();
                break;
            default:
                break;
        }
    }
}
