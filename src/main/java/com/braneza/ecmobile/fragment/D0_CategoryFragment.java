/*
 * Sets up a screen that pairs a hidden left panel with a tab host, and builds one tab per product
 * category fetched from the server's category endpoint. onCreate sizes both areas from the screen
 * width, parks the panel off screen by a negative left margin, and then fills the tabs. Each tab
 * hosts HomeActivity, started with a filter JSON for its category. Other code reaches the running
 * instance through getInstance() and calls the change methods, which run ScrollTask to slide the
 * panel's margin between leftEdge and rightEdge and record which side ended up visible.
 */
package com.braneza.ecmobile.fragment;

import android.annotation.SuppressLint;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.braneza.BeeFramework.model.BeeQuery;
import com.braneza.ecmobile.model.ProtocolConst;
import com.braneza.ecmobile.model.SearchModel;
import com.braneza.ecmobile.protocol.FILTER;
import com.valviza.xiyihuanghou.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.valnotec.happyshare.home.HomeActivity;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class D0_CategoryFragment extends ActivityGroup implements View.OnTouchListener {
    static final String TAG = D0_CategoryFragment.class.getSimpleName();

    // 选项卡
    public static final String TAB_HOME = "tab_home";            // 首页
    public static final String TAB_PERSONAL = "tab_personal";    // 个人中心
    public static final String TAB_FILESHARE = "tab_fileshare";
    public static final String TAB_CONVERSION = "tab_conversion";

    /**
     * Holds one tab per category. Its content area is the view whose width the scroll methods
     * resize.
     */
    private TabHost mTabHost;
    /**
     * Index of the tab opened after the tabs are built. It comes from the "TabPage" intent extra
     * and defaults to 0.
     */
    private int mTabPage = 0;

    public static final String TAB_RANK = "tab_rank";   // 排行榜
    public static final String TAB_CONTACT = "tab_contact";          // 通讯录
    //标签：设置和邀请请好友
    public static final String TAB_SETTING = "tab_setting";          //设置
    public static final String TAB_INVITE = "tab_invite";
    private LinearLayout leftView;
    private FrameLayout contentView;
    private int screenWidth;
    /**
     * Width given to the content area. The left panel takes the rest of the screen width.
     */
    private int leftPadding;
    private LinearLayout.LayoutParams leftParams;
    /**
     * Margin that hides the panel: the negative of the panel width. rightEdge of 0 shows it fully.
     */
    private int leftEdge = 0;
    private int rightEdge = 0;
    /**
     * Written by ScrollTask when a slide ends: true after a positive-speed slide, false after a
     * negative one.
     */
    private boolean isLeftVisible;
    private SearchModel searchModel;
    /**
     * Set in onCreate, so getInstance() returns null until an instance has been created.
     */
    private static D0_CategoryFragment mInstance;
    public static D0_CategoryFragment getInstance() {
        return mInstance;
    }
    private Intent intent;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 给UI线程和VM设置StrictMode策略：线程违规只记录日志，VM违规记录日志后终止
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        StrictMode.VmPolicy vmpolicy = new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build();
        StrictMode.setVmPolicy(vmpolicy);
        //去掉窗口标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gallery_main_activity);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // Example: a 1080-pixel-wide screen gives 864 for content, leaving the panel 216 pixels
        // wide and leftEdge -216.
        leftPadding = (int) (screenWidth * 0.8);
        Log.v(TAG, "onCreate()");
        mInstance = D0_CategoryFragment.this;
        mTabPage = getIntent().getIntExtra("TabPage", mTabPage);
        // 实例化TabHost对象，得到TabHost
        mTabHost = (TabHost) findViewById(R.id.main_tabhost);
        // TabHost needs the ActivityGroup's local activity manager here because each tab's content
        // is an Intent that starts an activity.
        mTabHost.setup(this.getLocalActivityManager());

        leftView = (LinearLayout) findViewById(R.id.main_left);
        leftParams = (LinearLayout.LayoutParams) leftView.getLayoutParams();
        leftParams.width = screenWidth -leftPadding;
        leftEdge=-leftParams.width;
        leftParams.leftMargin=leftEdge;
        contentView=mTabHost.getTabContentView();
        contentView.getLayoutParams().width=leftPadding;
        leftView.getLayoutParams().width=leftParams.width;

        // onTouch returns true, so every touch reaching the content view is reported as handled.
        contentView.setOnTouchListener(this);
        // Runs last because it needs mTabHost set up and mTabPage read from the intent.
        initTabWidget();
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
    //显示左菜单
    private void scrollToLeftView() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        contentView=mTabHost.getTabContentView();
        // Puts the content width back to 80% of the screen, which scrollToContentView had widened
        // to the full screen.
        leftPadding=(int)(screenWidth * 0.8);
        contentView.getLayoutParams().width=leftPadding;
        // A positive speed moves the margin up toward rightEdge (0), sliding the panel into view.
        new ScrollTask().execute(30);
    }
    //显示主布局
    private void scrollToContentView() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        contentView=mTabHost.getTabContentView();
        // Content takes the full width while the negative-speed task slides the panel back out to
        // leftEdge.
        contentView.getLayoutParams().width=screenWidth;
        new ScrollTask().execute(-30);
    }

    /**
     * 供Bar/LeftView等调用 控制Left elemnt view隐藏可见
     */
    public void changeLeftOrContentViewTop(){
        // Reads the flag the last ScrollTask left, so it toggles only after a slide has finished.
        if (isLeftVisible) {
            scrollToContentView();
        } else {
            scrollToLeftView();
        }
    }

    /**
     * 供Bar/LeftView等调用 显示Left elemnt view
     */
    public void changeLeftOrContentView(boolean right) {
            scrollToLeftView();
    }
    private void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 左右移动动画效果实现
     *
     */
    class ScrollTask extends AsyncTask<Integer, Integer, Integer> {
        @Override
        protected Integer doInBackground(Integer... speed) {
            // Starts from the current margin, so a slide that begins midway continues from where
            // the panel is.
            int leftMargin = leftParams.leftMargin;
            // 根据传入的速度来滚动界面，当滚动到达左边界或右边界时，跳出循环。
            while (true) {
                leftMargin = leftMargin + speed[0];
                if (leftMargin > rightEdge) {
                    leftMargin = rightEdge;
                    break;
                }
                if (leftMargin < leftEdge) {
                    leftMargin = leftEdge;
                    break;
                }
                publishProgress(leftMargin);
                // 为了要有滚动效果产生，每次循环使线程睡眠20毫秒，这样肉眼才能够看到滚动动画。
                sleep(20);
            }
            // The direction alone decides the flag, even when the panel was already at the target
            // edge and nothing moved.
            if (speed[0] > 0) {
                isLeftVisible = true;
            } else {
                isLeftVisible = false;
            }
            return leftMargin;
        }

        @Override
        protected void onProgressUpdate(Integer... leftMargin) {
            // Runs on the UI thread, so the layout change is applied there even though the margin
            // is computed in the background.
            leftParams.leftMargin = leftMargin[0];
            leftView.setLayoutParams(leftParams);
        }

        @Override
        protected void onPostExecute(Integer leftMargin) {
            // Applies the clamped edge value, which the loop never published because it breaks
            // before publishing.
            leftParams.leftMargin = leftMargin;
            leftView.setLayoutParams(leftParams);
        }
    }


    public void onTabChanged(String tabId) {
        // Matches only the literal ids tabOne, tabTwo and tabThree. Any other id shows no toast.
        if (tabId.equals("tabOne")) {
            Toast.makeText(this, "分页1", Toast.LENGTH_LONG).show();
        }
        if (tabId.equals("tabTwo")) {
            Toast.makeText(this, "分页2", Toast.LENGTH_LONG).show();
        }
        if (tabId.equals("tabThree")) {

            Toast.makeText(this, "分页3", Toast.LENGTH_LONG).show();
        }
    }

    private void initTabWidget() {
        HttpClient client = new DefaultHttpClient();
        StringBuilder builder = new StringBuilder();
        // Runs the request directly in this method and reads the whole body into one string before
        // parsing it.
        HttpGet myget = new HttpGet(BeeQuery.serviceUrl() + ProtocolConst.CATEGORY);
        try {
            HttpResponse response = client.execute(myget);
            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            for (String s = reader.readLine(); s != null; s = reader.readLine()) {
                builder.append(s);
            }
            JSONObject jo = new JSONObject(builder.toString());
            JSONArray ja = jo.getJSONArray("data");
            // Builds one tab per entry in "data". The category name is both the tab id and its
            // label, and the filter carries that name with the numeric id as a string.
            for (int i = 0; i < ja.length(); i++) {
                JSONObject category = ja.optJSONObject(i);
                Log.v("nowcate", category.getString("cat_name"));
                // A fresh Intent is made for each tab so that each tab keeps its own filter extra.
                intent = new Intent(this, HomeActivity.class);
                FILTER filter = new FILTER();
                filter.category_id = String.valueOf(category.getInt("id"));
                filter.cat_name = category.getString("cat_name");
                intent.putExtra("filter", filter.toJson().toString());

                // An empty count and -1 as the type make createTabView hide the count text and the
                // tag icon.
                TabHost.TabSpec tab = mTabHost.newTabSpec(category.getString("cat_name")).setIndicator(createTabView(this, R.drawable.gallery_main_tab_icon_home, category.getString("cat_name"), "", -1))
                        .setContent(intent);
                mTabHost.addTab(tab);
            }
        } catch (Exception e) {
            Log.v("url response", String.valueOf(e.getMessage()));
            e.printStackTrace();
        } finally {
            // Releases the client's connections whether the fetch succeeded or failed.
            client.getConnectionManager().shutdown();
        }
        // 默认打开哪个
        setCurrentTab(mTabPage);
    }
    public void setCurrentTab(int index) {
        mTabHost.setCurrentTab(index);
    }
    /**
     * 创建TabView
     */
    private View createTabView(Context context, int iconResId, String title, String count, int typeResId) {
        View view = LayoutInflater.from(context).inflate(R.layout.gallery_main_tab_view, null);
        ImageView ivTabIcon = (ImageView) view.findViewById(R.id.main_tab_iv_icon);

        TextView tvTabTitle = (TextView) view.findViewById(R.id.main_tab_tv_title);
        TextView tvTabCount = (TextView) view.findViewById(R.id.main_tab_tv_count);
        ImageView ivTabTag = (ImageView) view.findViewById(R.id.main_tab_iv_tag);

        ivTabIcon.setImageResource(iconResId);
        tvTabTitle.setText(title);

        // A non-empty count is shown as HTML-rendered text. An empty or null count hides the view.
        if (!TextUtils.isEmpty(count)) {
            tvTabCount.setVisibility(View.VISIBLE);
            tvTabCount.setText(Html.fromHtml(count));
        } else {
            tvTabCount.setVisibility(View.GONE);
        }

        // -1 means no tag icon. Any other value is used as a drawable resource.
        if (typeResId != -1) {
            ivTabTag.setVisibility(View.VISIBLE);
            ivTabTag.setImageResource(typeResId);
        } else {
            ivTabTag.setVisibility(View.GONE);
        }

        return view;
    }


}
