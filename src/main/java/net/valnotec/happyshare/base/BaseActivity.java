/*
 * Base activity that screens extend for shared behaviour. It hides the window title on create and
 * wires a top bar made of a left button, a title and a right button. It shows short or long toasts
 * through one reused Toast, and it reports total or free storage space for a SPACE_* selector.
 * Subclasses must set a content view that holds the comm_top_* views before calling initTopLayout.
 * The bar's left button calls into the category fragment's shared instance, both during setup and
 * on taps.
 */
package net.valnotec.happyshare.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import com.braneza.ecmobile.fragment.D0_CategoryFragment;
import com.valviza.xiyihuanghou.R;

/**
 * 公共的Activity
 */
public class BaseActivity extends Activity {

    /**
     * Log tag, the simple class name, used by onBackPressed.
     */
    static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Top-bar views are public so subclasses can change them; they stay null until initTopLayout
     * looks them up.
     */
    public Button btnTopLeftmost, btnTopOther, btnTopRightmost;
    public TextView tvTopTitle;

    /**
     * One Toast shared by every showToast variant, created lazily on the first non-blank message.
     */
    private Toast mToast;

    /**
     * Selectors for getSpaceSize4Type: SYS values read the data directory and EXT values read
     * external storage; TOTAL counts all blocks and AVAIL counts only free ones.
     */
    public static final int SPACE_SYS_TOTAL_SIZE = 0;
    public static final int SPACE_SYS_AVAIL_SIZE = 1;
    public static final int SPACE_EXT_TOTAL_SIZE = 2;
    public static final int SPACE_EXT_AVAIL_SIZE = 3;

    /**
     * The title is hidden right after super.onCreate and before a subclass calls setContentView,
     * because the window feature must be requested before content is added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 隐藏Activity的Title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 初始化最顶部的-->导航的Button、Title、Button
     */
    public void initTopLayout(boolean isHaveBack, int titleResId, int btnOtherResId, int btnRightmostResId,
                              String btnRightmostText) {
        // Views are found in the current content view, so the subclass's layout must already be
        // set and must contain these ids.
        btnTopLeftmost = (Button) findViewById(R.id.comm_top_btn_leftmost);
        if (isHaveBack) {
            btnTopLeftmost.setBackgroundResource(R.drawable.gallery_top_btn_back);
        }
        // The fragment gets false on every setup, whatever isHaveBack is; only a tap without back
        // passes true.
        D0_CategoryFragment.getInstance().changeLeftOrContentView(false);
        btnTopLeftmost.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener captures isHaveBack. With back, a tap acts like the system back
                // key; otherwise it switches the category fragment.
                if (isHaveBack) {
                    onBackPressed();
                } else {
                    D0_CategoryFragment.getInstance().changeLeftOrContentView(true);
                }
            }
        });

        tvTopTitle = (TextView) findViewById(R.id.comm_top_tv_title);
        // Passing -1 keeps whatever title the layout already has.
        if (titleResId != -1) {
            tvTopTitle.setText(titleResId);
        }

        btnTopRightmost = (Button) findViewById(R.id.comm_top_btn_rightmost);
        // Only non-empty text restyles the right button, so null or "" leaves it as laid out.
        // setPadding takes pixels, and setTextSize(14) is in sp.
        if (!TextUtils.isEmpty(btnRightmostText)) {
            btnTopRightmost.setText(btnRightmostText);
            btnTopRightmost.setTextSize(14);
            btnTopRightmost.setBackgroundResource(R.drawable.gallery_top_button);
            btnTopRightmost.setPadding(15, 5, 15, 5);
            btnTopRightmost.setTextColor(getResources().getColorStateList(R.drawable.gallery_top_button_text));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the call is logged.
        super.onBackPressed();

        Log.v(TAG, "onBackPressed()");
    }

    /**
     * @param isMainStart 当前启动的页面是不是主页面
     */
    @SuppressWarnings("unused")
    public void mStartActivity(Intent intent, boolean isMainStart) {
        // Launches the intent as given through startActivity.
        startActivity(intent);
    }

    @SuppressWarnings("unused")
    public void mStartActivityForResult(Intent intent, boolean isMainStart, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * 显示提示信息toast
     */
    @SuppressWarnings("unused")
    public void showToast(String msg) {
        // Null, empty or whitespace-only messages are ignored, so nothing is shown.
        if (msg == null || msg.trim().equals("")) {
            return;
        }
        // Reusing one Toast lets a new message replace the visible one instead of queuing behind
        // it.
        if (mToast == null) {
            mToast = Toast.makeText(this, msg.trim(), Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }

    @SuppressWarnings("unused")
    public void showToast(int resId) {
        String msg = "";
        try {
            // A missing resource becomes "", which the String overload then drops, so nothing
            // appears.
            msg = getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            msg = "";
        }
        showToast(msg);
    }

    @SuppressWarnings("unused")
    public void showToastLongTime(String msg) {
        if (msg == null || msg.trim().equals("")) {
            return;
        }
        // Shares mToast with showToast, so LENGTH_LONG applies only when this call creates the
        // Toast; an existing one keeps the duration it was made with.
        if (mToast == null) {
            mToast = Toast.makeText(this, msg.trim(), Toast.LENGTH_LONG);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }

    @SuppressWarnings("unused")
    public void showToastLongTime(int resId) {
        String msg = "";
        try {
            msg = getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            msg = "";
        }
        showToastLongTime(msg);
    }

    /**
     * @param spaceType    空间的类型
     * @param isReturnLong 空间大小的格式，isReturnLong == true不带单位的，例如：192450876 byte(字节），isReturnLong == false带单位的，例如：183.54MB
     */
    @SuppressWarnings("deprecation")
    public String getSpaceSize4Type(int spaceType, boolean isReturnLong) {
        File path = null;
        long blockSize = 0;
        long totalOrAvailableBlocks = 0;
        StatFs stat = null;

        // An unknown spaceType matches no branch and leaves blockSize at 0, so the result is "0"
        // or the formatted zero size.
        if (spaceType == SPACE_SYS_TOTAL_SIZE) {
            path = Environment.getDataDirectory();
            stat = new StatFs(path.getPath());
            // getBlockSize returns int but is stored in a long, so the product below is computed
            // in long arithmetic and does not overflow for large volumes.
            blockSize = stat.getBlockSize();
            totalOrAvailableBlocks = stat.getBlockCount();
        } else if (spaceType == SPACE_SYS_AVAIL_SIZE) {
            path = Environment.getDataDirectory();
            stat = new StatFs(path.getPath());
            blockSize = stat.getBlockSize();
            totalOrAvailableBlocks = stat.getAvailableBlocks();
        } else if (spaceType == SPACE_EXT_TOTAL_SIZE) {
            path = Environment.getExternalStorageDirectory();
            stat = new StatFs(path.getPath());
            blockSize = stat.getBlockSize();
            totalOrAvailableBlocks = stat.getBlockCount();
        } else if (spaceType == SPACE_EXT_AVAIL_SIZE) {
            path = Environment.getExternalStorageDirectory();
            stat = new StatFs(path.getPath());
            blockSize = stat.getBlockSize();
            totalOrAvailableBlocks = stat.getAvailableBlocks();
        }

        // Example: 4096-byte blocks times 47000 blocks gives 192512000. Raw mode returns that
        // digit string, and otherwise formatFileSize returns a rounded value with a unit such as
        // MB.
        if (isReturnLong) {
            return String.valueOf(blockSize * totalOrAvailableBlocks);
        } else {
            return Formatter.formatFileSize(this, blockSize * totalOrAvailableBlocks);
        }
    }

}
