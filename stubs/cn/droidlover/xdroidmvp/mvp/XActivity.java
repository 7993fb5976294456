package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.droidlover.xdroidmvp.kit.ActivityCollector;
import cn.droidlover.xdroidmvp.kit.ProgressDialog;

/**
 * Small working replacement for the XDroidMvp fork's activity base (the fork is not served).
 * onCreate sets the layout from getLayoutId(), binds the *_ViewBinding class through ButterKnife
 * and calls initData. The presenter comes from newP() on first getP() and gets this activity as
 * its view (when it is an XPresent). The activity is listed in ActivityCollector while alive.
 */
public abstract class XActivity<P> extends AppCompatActivity {
    protected Activity context;
    private P p;
    private Unbinder unbinder;
    private final ProgressDialog loading = new ProgressDialog();

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract P newP();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ActivityCollector.activities.add(this);
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            unbinder = ButterKnife.bind(this);
        }
        initData(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    public P getP() {
        if (p == null) {
            p = newP();
            if (p instanceof XPresent) ((XPresent<Object>) p).attachV(this);
        }
        return p;
    }

    public void showLoading() {
        loading.show(this, true);
    }

    public void hideLoading() {
        loading.dismiss();
    }

    /** A plain message box with one OK button. */
    public void showDialog(String msg) {
        if (isFinishing()) return;
        new AlertDialog.Builder(this).setMessage(msg).setPositiveButton("确定", null).show();
    }

    public void showErrorMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** Lays the content out under a transparent status bar. */
    public void fullScreen(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Milliseconds as "yyyy-MM-dd HH:mm" in the device's time zone. */
    public static String millis2String(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(ms));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loading.dismiss();
        if (p instanceof XPresent) ((XPresent<?>) p).detachV();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        ActivityCollector.activities.remove(this);
    }
}
