/*
 * Hosts a full-screen WebView whose start page and tab bar come from a remote configuration.
 * onCreate builds the WebView and its two clients, registers a connectivity receiver and loads a
 * banner ad; when online it starts fetchRemoteConfig on a worker thread. That thread splits the
 * fetched text into configParts and posts to the handler from getHandler, which loads the start
 * page (or a fixed fallback) on the main thread and then calls applyConfig to size the bars and
 * build tabs through buildTabs. Tab clicks load addresses from urlPairs, VideoChromeClient swaps
 * the WebView for a landscape container during full-screen video, and every progress step injects
 * scripts that hide page elements by class name. The wake lock is paired between onResume and
 * onPause, and the receiver and banner are released in onDestroy.
 */
package jalvarel.caipu1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import app.webview.HtmlRegexFetcher;

import app.webview.TabTitleView;

import network.ConnectionChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class SWebActivity extends Activity implements UnifiedBannerADListener  {

    /**
     * Filled by buildTabs with the odd-position entries of urlPairs, the address half of each tab
     * pair.
     */
    public List<String> urls = new ArrayList<String>();
    /**
     * Filled by buildTabs from the even positions of urlPairs; it is appended to rather than
     * replaced.
     */
    public List<String	> titles = new ArrayList<String	>();// tab名字列表
    /**
     * Starts at 300, which refreshHandler turns into 5 minutes and 0 seconds.
     */
    public int elapsedSeconds = 300; // 记录已等待的秒数
    public String targetUrl = null;
    // 全屏播放视频时的容器布局
    public FrameLayout videoContainer;
    // 显示网页内容的WebView
    public WebView webView;
    // 底部、顶部和中部按钮
    public Button bottomButton;
    public Button topButton;
    public Button centerButton;
    // 全屏播放时的自定义视图
    public View fullscreenView;
    // 退出全屏时用于通知WebView的回调
    public WebChromeClient.CustomViewCallback	customViewCallback;
    /**
     * Kept so that hideCustomView leaves full-screen through the same client that entered it and
     * set fullscreenView and customViewCallback.
     */
    public VideoChromeClient chromeClient;
    /**
     * Comma-separated configuration items in arrival order. applyConfig reads indexes 0 to 3 as
     * top flag, top height, bottom flag and bottom height, index 4 as a colon-separated welcome
     * item and index 5 as a tab count. Title/address pairs start at index 6, so index 7, the start
     * page, is also the first tab's address.
     */
    public ArrayList<String> configParts = new ArrayList<String>();
    /**
     * Flattened pairs copied from configParts starting at index 6. Even positions hold tab titles
     * and odd positions addresses, so tab n uses positions 2n and 2n+1.
     */
    public ArrayList<String> urlPairs = new ArrayList<String>();
    /**
     * Replaced by configParts index 0 in applyConfig; the handler also stores that same item in
     * preferences.
     */
    public int topFlag = 0; // top bar flag
    /**
     * Replaced by configParts index 2 in applyConfig.
     */
    public int bottomFlag = 0; // the bottom bar flag
    /**
     * Replaced by configParts index 1 in applyConfig and converted to pixels with dpToPx before
     * being applied to topButton.
     */
    public int topBarHeightDp = 50; // the height of the top bar, in dp
    /**
     * Replaced by configParts index 3 and applied to bottomButton through dpToPx.
     */
    public int bottomHeightDp = 0; // the height of the bottom bar, in dp
    /**
     * Looked up in onCreate. buildTabs fills it, and updateTabState casts every child to
     * TabTitleView, so nothing else may be added to it.
     */
    public LinearLayout tabContainer  = null;
    /**
     * Shown on bottomButton in onCreate. applyConfig later reassigns it from configParts index 4,
     * after the button text has already been set.
     */
    public String welcomeText = "欢迎来到动画课堂";
    /**
     * Position id of the current banner. It is null until getBannerView first creates a banner,
     * and it is only compared while bannerView is non-null.
     */
    public String bannerPosId;

    /**
     * Owned here: getBannerView adds it to bannerContainer and destroys it on replacement, and
     * onDestroy destroys it.
     */
    public UnifiedBannerView bannerView;

    public ViewGroup bannerContainer;

    /**
     * Hidden in onCreate; ErrorHandlingWebClient shows it when a page fails to load.
     */
    public TextView titleView;
    /**
     * Screen-dim wake lock acquired in onResume and released in onPause; the two calls must stay
     * paired across the lifecycle.
     */
    public PowerManager.WakeLock wl;
    // 网络变化广播的过滤器
    public IntentFilter networkChangeFilter;
    // 用于监听网络的变化，当网络发生改变时触发处理
    public SNetworkChange networkChangeReceiver;
    // 拉取配置后处理结果的Handler
    public Handler mHandler;
    /**
     * Receives configParts index 4 split on ':'. Index 1 becomes welcomeText, so an item with no
     * colon throws ArrayIndexOutOfBoundsException, which the handler's catch of
     * IndexOutOfBoundsException covers.
     */
    public String[] configSplit = new String[2];
    // 传给splitConfig的数组，未被赋值
    public String[] configArray;

    /**
     * Written on the fetch thread. If it is null, splitConfig's call to split throws
     * NullPointerException, which the thread turns into a failure message.
     */
    public String fetchedText; // 抓取到的文本
    public Boolean ready = true;

    // 构造时创建但未保存的对象，其中Handler收到抓取文本后从中解析网址并加载
    {
        new ArrayList<String>();
        new Timer();
        new Handler() {
            @Override
            public void handleMessage(Message message) {
                // Only message code 0 is handled; every other code is dropped.
                if (message.what != 0) {
                    return;
                }
                Log.e("----------------", message.obj.toString());
                // Hands the text to parseUrlFromText, which falls back to the fixed page on any
                // parsing error.
                parseUrlFromText(message.obj.toString());
            }
        };
    }

    // 从文本中截取标记之间的网址并加载，失败时加载默认网页
    public final void parseUrlFromText(String text) {
        try {
            // Takes the text from just past the end of the start marker up to the start of the end
            // marker. substring throws when the end marker is absent or lies before that start,
            // and control then goes to the fallback load.
            String str = text.substring(text.indexOf("\u00e7\u00ac\u2018\u00e8\u00af?1\u00e8\u00bd\u00af\u00e4\u00bb\u00b6\u00ef\u00bf?????????????????????????????????\u00ef\u00bf?????????????????????????????????")
                    + "\u00e7\u00ac\u2018\u00e8\u00af?1\u00e8\u00bd\u00af\u00e4\u00bb\u00b6\u00ef\u00bf?????????????????????????????????\u00ef\u00bf?????????????????????????????????"
                    .length(),
                    text.indexOf("\u00e7\u00ac\u2018\u00e8\u00af?1\u00e8\u00bd\u00af\u00e4\u00bb\u00b6\u00e7\u00bb\u201c\u00e6\u009d?"));
            webView.loadUrl("http://" + str);
        } catch (Exception e) {
            // Any exception, including one from a null text, loads the fixed default page instead.
            webView.loadUrl("https://m.tiantiancaipu.com/");
        }
    }

    /**
     * Splits urlPairs into titles and urls and adds one TabTitleView per pair to tabContainer,
     * marking the first as selected. Each loop runs size/2 times, so an odd trailing entry is
     * ignored. For example, 6 entries give 3 tabs titled from positions 0, 2 and 4, with addresses
     * at 1, 3 and 5.
     */
    public final void buildTabs() {
        ArrayList<String> _titles = new ArrayList<String>();
        // i counts pairs while j walks the even, title positions.
        for (int i = 0,j = 0; i < urlPairs.size()/2; i++) {
            _titles.add(urlPairs.get(j));
            j+=2;
        }
        for (int i = 0,j = 0; i < urlPairs.size()/2; i++) {
            titles.add(urlPairs.get(j));
            j+=2;
        }
        // j starts at 1 to take the address half of each pair.
        for (int i = 0,j = 1; i < urlPairs.size()/2; i++) {
            urls.add(urlPairs.get(j));
            j+=2;
        }

        Log.d("InterstitialAd","InterstitialAd"+_titles.size());
        // 为每个tab名字创建标题控件
        for (int i = 0; i < _titles.size(); i++) {
            TabTitleView tabTitleView = new TabTitleView(this);
            tabTitleView.setText(_titles.get(i));
            tabTitleView.setTextSize(17);

            tabTitleView.getPaint().setFakeBoldText(true);
            //设置索引
            tabTitleView.setIndex(i);

            // Only the first tab starts selected, which matches the start page: configParts index
            // 7 is the same entry as urlPairs position 1.
            if (i == 0) {
                tabTitleView.setSelectedState(1);
            }

            // All tabs share one listener, which reads the tab's index back to pick its address.
            tabTitleView.setOnClickListener(tabClickListener);
            tabContainer.addView(tabTitleView);
        }

    }

    /**
     * Gives state 1 to the child whose stored index equals selectIndex and state 0 to all the
     * others, so exactly one tab is selected when the indexes are unique.
     */
    public final void updateTabState(int selectIndex) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            //获取 tab 布局
            TabTitleView tabTitleView = (TabTitleView) tabContainer.getChildAt(i);
            //判断正在点击tab的index是否是当前需要设置的view
            if (selectIndex == tabTitleView.getIndex()) {
                //更新选中的状态
                tabTitleView.setSelectedState(1);
            } else {
                //更新未选中的状态
                tabTitleView.setSelectedState(0);
            }
        }

    }


    // 计时消息的处理，计算分和秒
    private Handler refreshHandler = new Handler(){
        public void handleMessage(Message msg)
        {
            // 收到刷新消息时计算分和秒
            if(msg.what == 2)
            {
                // Only the minutes within the hour are kept: 3725 seconds gives 3725 / 60 = 62,
                // then 62 % 60 = 2 minutes, and 3725 % 60 = 5 seconds.
                int min = (elapsedSeconds / 60) % 60;
                int sec = elapsedSeconds % 60;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Keeps the screen on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.activity_web);

        // Must run before the button setup below, because it also assigns topButton, which
        // onCreate hides a few lines later.
        initWebView();
        tabContainer = findViewById(R.id.tab_container);
        setupPlaceholder();

        networkChangeFilter = new IntentFilter();
        // 添加监听网络变化消息
        networkChangeFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // 注册网络变化广播接收器，加入消息过滤体系
        networkChangeReceiver = new SNetworkChange();
        this.registerReceiver(networkChangeReceiver
                , networkChangeFilter);
        // 获取底部按钮对象实例
        bottomButton=findViewById(R.id.bottom_button);
        // 获取中间按钮对象实例
        centerButton=findViewById(R.id.center_bar);
        bottomButton.setText(welcomeText);
        // The bars, title text and centre button all start hidden. ErrorHandlingWebClient reveals
        // titleView and centerButton when a load fails.
        bottomButton.setVisibility(View.GONE);
        topButton.setVisibility(View.GONE);
        titleView = findViewById(R.id.tv1);
        titleView.setVisibility(View.GONE);
        centerButton.setVisibility(View.GONE);
        // The centre button only appears after a load error; tapping it opens the settings dialog,
        // and both of its choices finish this activity.
        centerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSettingsDialog(SWebActivity.this);
            }
        });

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Created here so that onResume and onPause, which always run after onCreate, find wl
        // already set.
        wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "myapp:mywakelocktag");
        wl.acquire();
        wl.release();

        // Setup your ad container.
        bannerContainer = this.findViewById(R.id.bannerContainer);
        // getBannerView adds the banner to bannerContainer, so the container must be looked up
        // first.
        getBannerView().loadAD();

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
        {
            // Replaces the always-allow mixed-content mode set in initWebView with compatibility
            // mode, on the same API levels.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        }
        // When offline, no page is loaded and mHandler stays null; fetchRemoteConfig must not
        // start in that state, because its thread posts to mHandler.
        if(!ConnectionChecker.isConnected(this))
        {
            return;
        }
        else {
            // 初始化Handler
            mHandler = getHandler();
            // 通过线程实现网络操作
            fetchRemoteConfig();

        }
    }

    /**
     * Reuses the current banner when the position id is unchanged. Otherwise it removes and
     * destroys the old banner, creates a new one with this activity as listener, and adds it to
     * bannerContainer sized by createBannerParams. Because posId is a constant, every call after
     * the first returns the same view.
     */
    public final UnifiedBannerView getBannerView() {
        String posId = "YOUR_BANNER_POS_ID";
        // 如果 bannerView 不为空且 posId 也没有变化，则无需重新拉取广告
        if (bannerView != null && bannerPosId.equals(posId)) {
            return bannerView;
        }
        if (bannerView != null) {
            bannerContainer.removeView(bannerView);
            bannerView.destroy();
        }
        bannerPosId = posId;
        bannerView = new UnifiedBannerView(this, "YOUR_APP_ID", bannerPosId, this);
        bannerContainer.addView(bannerView, createBannerParams());
        return bannerView;
    }

    @Override
    public void onDestroy() {
        // Releases what onCreate set up. unregisterReceiver throws IllegalArgumentException if the
        // receiver was never registered.
        super.onDestroy();
        if (bannerView != null) {
            bannerView.destroy();
        }
        // 注销网络变化广播接收器
        this.unregisterReceiver(networkChangeReceiver);
    }

    /**
     * These banner callbacks are required by UnifiedBannerADListener; none of them changes state
     * here.
     */
    @Override
    public void onADClicked() {

    }

    @Override
    public void onADCloseOverlay() {

    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpenOverlay() {

    }

    @Override
    public void onADReceive() {

    }

    /**
     * A failed ad request leaves the banner view in its container without content.
     */
    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    // 提示进行网络设置的对话框
    public void showSettingsDialog(Context context){
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(context);
        // The dialog cannot be cancelled, so the user must pick one of the two buttons, and both
        // finish the activity.
        normalDialog.setCancelable(false);
        normalDialog.setTitle(R.string.title);
        normalDialog.setMessage(R.string.action_settings);
        normalDialog.setPositiveButton("设置",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 进行网络设置的显示和处理
                        Intent intent = null;
                        // Above API level 10 the public wireless-settings action is used; older
                        // releases address the settings component directly.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                            intent = new Intent(
                                    Settings.ACTION_WIRELESS_SETTINGS);
                        } else {
                            intent = new Intent();
                            ComponentName comp = new ComponentName(
                                    "com.android.settings",
                                    "com.android.settings.WirelessSettings");
                            intent.setComponent(comp);
                            intent.setAction("android.intent.action.VIEW");
                        }
                        // Started from the passed context; finish then closes this activity behind
                        // the settings screen.
                        context.startActivity(intent);
                        finish();
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 关闭对话框
                        dialog.dismiss();
                        finish();
                    }
                });
        // 显示
        normalDialog.show();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Matches the release in onPause so the lock is held only while the activity is in the
        // foreground.
        wl.acquire();

    }

    @Override
    public void onPause()
    {
        super.onPause();
        wl.release();
    }

    // 拉取服务器端的配置信息
    public final void fetchRemoteConfig() {
        // Runs the network fetch off the main thread. Everything up to sendMessage, including
        // appending to configParts, happens on this worker thread.
        new Thread() {
            public void run() {
                Message msg = new Message();
                try {

                    // The non-greedy group captures the text between the start and end markers.
                    fetchedText = HtmlRegexFetcher.fetch("https://www.appconfig.example/ceshihoutai.html",
                            "心食1软件开始(.*?)心食1软件结束");
                    // Items are appended to configParts, so get(7) below is the eighth item of
                    // this fetch only when configParts started empty.
                    splitConfig(fetchedText,configArray,",");
                    // get(7) throws IndexOutOfBoundsException when fewer than eight items arrive,
                    // and the catch turns that into a failure message.
                    if (configParts.get(7) != null) {
                        targetUrl = configParts.get(7);
                    }
                    // 告知Handler更新UI
                    if (targetUrl != null) {
                        // Code 0 tells the handler to load targetUrl; -1 makes it load the fixed
                        // fallback page.
                        msg.what = 0;
                    } else {
                        msg.what = -1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = -1;
                }
                // 出错时由Handler显示默认网页
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    // 创建打开URL网页的Handler，在拉取远端配置文件后处理
    public final Handler getHandler() {
        return new Handler() {
            public void handleMessage(Message message) {
                // 不小于0执行，小于0是错误信息
                if (message.what < 0) {
                    webView.loadUrl("https://m.tiantiancaipu.com/");
                } else {
                    Log.i("httpurl", "shouldOverrideUrlLoading: " + targetUrl);
                    webView.loadUrl("http://" + targetUrl);
                    // Saves configParts index 0, the same item applyConfig parses as topFlag,
                    // under the key status in the yemian preferences file.
                    SharedPreferences share = getSharedPreferences("yemian", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = share.edit();
                    edit.putString("status", configParts.get(0));
                    // commit writes synchronously on this thread before returning.
                    edit.commit();

                }
                // applyConfig runs on both paths. On failure configParts may still hold a short
                // configuration, so parsing can throw partway, and changes made before the throw
                // remain in place.
                try {
                    applyConfig(); // 应用配置文件
                } catch (IndexOutOfBoundsException | NumberFormatException e) {
                    e.printStackTrace(); // 配置项不足或不是数字时不应用
                }
            }
        };
    }

    /**
     * Looks up the video container, WebView and top button, configures WebView settings, and
     * installs VideoChromeClient and ErrorHandlingWebClient; onCreate relies on it assigning
     * topButton.
     */
    public final void initWebView()
    {
        // 获取全屏播放视频的布局，用于在后面控制布局内容
        videoContainer = findViewById(R.id.video_view);
        // 获取WebView播放网页内容的控制项
        webView = findViewById(R.id.video_webview);

        // 获取顶部按钮对象实例
        topButton=findViewById(R.id.top_bar);
        // ErrorHandlingWebClient and VideoChromeClient hide this view on load errors and during
        // full-screen video.
        webView.setVisibility(View.VISIBLE);
        WebSettings webSettings=webView.getSettings();

            //支持缩放，默认为true。是下面那个的前提。

            webSettings.setBuiltInZoomControls(true);

            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

            // A wide viewport together with overview mode lays pages out at their declared width
            // and zooms out to fit the screen.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);

            webSettings.setSavePassword(true);//设置webview保存密码
            webSettings.setSaveFormData(true);//设置webview保存表单数据
        // 载入JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        // 设置Html5定位（地理获取需要）
        webSettings.setGeolocationEnabled(true);
        // 设置Html5定位数据的存储路径（地理获取需要）
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        //是否启用 web storage API
        webSettings.setDomStorageEnabled(true);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        // 设置WebView的缓存模式为不使用WebView网页缓存的模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 在5.0以上版本默认是不允许HTTP和HTTPS混合访问的
        // 因此在5.0/上动态设置其允许该行为
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // onCreate later overrides this with compatibility mode on the same API levels.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 使用自定义的WebChromeClient来处理支持视频对象的显示
        chromeClient = new VideoChromeClient();
        webView.setWebChromeClient(chromeClient);
        // WebViewClient是针对跳转指定链接的拦截处理。
        webView.setWebViewClient(new ErrorHandlingWebClient(this));

    }
    /**
     * 监听返回键，
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
    {
        // Back first leaves full-screen video, then steps back in history, and only when there is
        // no history does it blank the page and finish.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (isFullscreen()) // 如果显示了用于全屏视频播放的布局
            {
                // 隐藏播放视频的布局
                hideCustomView();
                return true;
            }
            // 如果上一个页面非空
            if (webView.canGoBack())
            {
                // While the WebView is hidden after a load error, back is still consumed but does
                // not navigate, so the error view stays.
                if(webView.getVisibility() != View.GONE){
                    webView.goBack();     //返回WebView的上一个页面
                }
                return true; // 返回true表明返回键被处理，不会再其他地方被响应
            }
            webView.loadUrl("about:blank");
            finish();
            Log.i("testwebview","===>>>2");
        }
        // Keys other than back return false and are left to the default dispatch.
        return false;

    }
    /**
     * 判断是否处于全屏播放视频状态
     *
     * @return
     */
    public boolean isFullscreen()
    {
        // fullscreenView is non-null only between onShowCustomView and onHideCustomView, so it
        // doubles as the full-screen flag.
        return fullscreenView != null;
    }
    /**
     * 隐藏用于播放视频的布局，即退出全屏播放视频
     */
    public void hideCustomView()
    {
        // Goes through the same client so that orientation, container and callback are restored in
        // one place.
        chromeClient.onHideCustomView();
    }

    // Banner的布局参数，宽为屏幕宽度，高为宽度的1/6.4
    public final FrameLayout.LayoutParams createBannerParams() {
        Point outPoint = new Point();
        getWindowManager().getDefaultDisplay().getSize(outPoint);
        int rw = outPoint.x;
        // A display 1080 pixels wide gives 1080 / 6.4 = 168.75, rounded to 169 pixels high.
        int rh = Math.round(rw / 6.4f);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(rw, rh);

        return layoutParams;
    }

    // dp转px
    public int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 50 dp at density 2.75 gives
        // 137.5 + 0.5 = 138 px.
        return (int)(dpValue * scale + 0.5f);
    }

    // 根据配置修改按钮高度和显示状态，并生成tab
    public void applyConfig() {

        // With any items present, indexes 0 to 5 must exist, and 0, 1, 2, 3 and 5 must be
        // integers, or an exception stops the method for the caller to catch. An empty list takes
        // the else branch.
        if(configParts.size()>0){
            topFlag = Integer.parseInt(configParts.get(0));
            bottomFlag = Integer.parseInt(configParts.get(2));
            topBarHeightDp = Integer.parseInt(configParts.get(1));
            bottomHeightDp = Integer.parseInt(configParts.get(3));
            // Keeps the second colon-separated piece of index 4; with "a:b:c" that is "b".
            configSplit=configParts.get(4).split(":");
            welcomeText = configSplit[1];
            RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams)bottomButton.getLayoutParams();
            // 设置新高度
            int newHeight = SWebActivity.this.dpToPx(getApplication(),bottomHeightDp);
            bottomLayoutParams.height = newHeight;
            // 重新设置布局参数
            bottomButton.setLayoutParams(bottomLayoutParams);

            RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams)topButton.getLayoutParams();
            // 设置新高度
            newHeight = SWebActivity.this.dpToPx(getApplication(),topBarHeightDp);
            topLayoutParams.height = newHeight;
            // 重新设置布局参数
            topButton.setLayoutParams(topLayoutParams);
            // Copies count * 2 items starting at index 6, where count is configParts index 5 and
            // is re-parsed on every pass. With count 3, indexes 6 to 11 are copied, giving three
            // title/address pairs.
            int i = 6;
            while (i<6+Integer.parseInt(configParts.get(5))*2)
            {
                urlPairs.add(configParts.get(i));
                i++;
            }

            // Both flag branches leave the bar hidden; a non-zero flag only changes its label as
            // well.
            if(topButton!=null){
                if(topFlag==0){
                    topButton.setVisibility(View.GONE);
                }else{
                    topButton.setVisibility(View.GONE);
                    topButton.setText("动画");
                }
            }
            if(bottomButton!=null){
                if(bottomFlag==0){
                    bottomButton.setVisibility(View.GONE);
                }else{
                    bottomButton.setVisibility(View.GONE);
                    bottomButton.setText("欢迎使用");
                }
            }

            // Runs last because it reads the urlPairs filled above.
            buildTabs();

        }else {
            // With no configuration items, both bars stay hidden whatever topFlag holds.
            if (topFlag==0){
                bottomButton.setVisibility(View.GONE);
                topButton.setVisibility(View.GONE);
            }else {
                bottomButton.setVisibility(View.GONE);
                topButton.setVisibility(View.GONE);
            }
        }


    }

    // 把控制参数切分成数组
    public void splitConfig(String config, String[] _configParts, String splitFlag) {
        // 拆分控制参数
        for (String part : config.split(splitFlag)) {
            configParts.add(part);
            System.out.println(part);
        }
    }

    public final void setupPlaceholder() {
    }


    // 点击tab后更新选中状态并加载对应网址
    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TabTitleView tabTitleView = (TabTitleView) v;
            //点击后把所有tab的状态更新
            updateTabState(tabTitleView.getIndex());
            // Tab index n reads urlPairs position 2n + 1. The second tab (index 1) reads position
            // 3, the address paired with the title at position 2.
            webView.loadUrl("http://" + urlPairs.get(tabTitleView.getIndex()*2+1));
            Log.d("InterstitialAd","InterstitialAd"+ tabTitleView.getIndex());
        }
    };

    // 拦截非http(s)链接，交给系统处理
    public class UrlInterceptClient extends WebViewClient {
        /*
         * Give the host application a chance to take over the control when a new url is about to be loaded in the current
         * WebView. If WebViewClient is not provided, by default WebView will ask Activity Manager to choose the proper
         * handler for the url. If WebViewClient is provided, return true means the host application handles the url,
         * while return false means the current WebView handles the url. This method is not called for requests using the
         * POST "method".
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("webviewtest", "shouldOverrideUrlLoading: " + url);
            // http and https links stay in the WebView by returning false; any other scheme is
            // handed to an ACTION_VIEW intent.
            if (url.startsWith("http:") || url.startsWith("https:") ) {
                return false;
            }

            // Otherwise allow the OS to handle it
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception ex) {
                // When no app can open the link, startActivity throws; returning true still stops
                // the WebView from loading the scheme itself.
                return true;
            }
            return true;
        }
    }

    // 处理WebView播放视频的回调类，当WebView播放Html5中的视频时会响应这里
    public class VideoChromeClient extends WebChromeClient
    {
        /**
         * Decoded from R.drawable.caipuicon on the first request and reused after that.
         */
        public Bitmap defaultPoster;
        /**
         * Inflated on the first request and reused for every video.
         */
        public View loadingView;

        // 播放网络视频时全屏会被调用的方法
        @Override
        public void
        onShowCustomView(View view, CustomViewCallback callback)
        {
            // Landscape is requested and the WebView hidden before the duplicate check below, so a
            // refused second request still leaves both changes in place.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            webView.setVisibility(View.GONE);
            // 如果自定义视图不为空，说明全屏视频正在播放所以直接返回
            if (fullscreenView != null)
            {
                // A second full-screen view is refused at once through its own callback, and the
                // first view keeps playing.
                callback.onCustomViewHidden();
                return;
            }

            // 添加自定义视图到视频布局中并设置其为全屏播放
            videoContainer.addView(view);
            // Storing the view and callback marks full-screen state for isFullscreen and lets
            // onHideCustomView undo it later.
            fullscreenView = view;
            customViewCallback = callback;
            videoContainer.setVisibility(View.VISIBLE);
        }
        // 视频播放退出全屏会被调用的
        @Override
        public void onHideCustomView() {
            // 不是全屏播放状态
            if (fullscreenView == null)
            {
                // Returns early when not full-screen, so a repeated call does nothing.
                return;
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // 隐藏自定义视图
            fullscreenView.setVisibility(View.GONE);
            videoContainer.removeView(fullscreenView);
            // Cleared before the callback runs, so isFullscreen already reads false when the
            // WebView is told.
            fullscreenView = null;
            // 隐藏视频布局
            videoContainer.setVisibility(View.GONE);
            // 通知系统退出全屏
            customViewCallback.onCustomViewHidden();
            // 显示WebView布局
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            if (defaultPoster == null) {
                defaultPoster = BitmapFactory.decodeResource(
                        SWebActivity.this.getResources(), R.drawable.caipuicon);
            }

            return defaultPoster;
        }

        @Override
        public View getVideoLoadingProgressView() {
            if (loadingView == null) {
                LayoutInflater inflater = LayoutInflater.from(SWebActivity.this);
                loadingView = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return loadingView;
        }

        // 收到网页标题时更改当前Activity的标题
        @Override
        public void onReceivedTitle(WebView view, String title)
        {
            // Each received page title replaces the activity's title.
            SWebActivity.this.setTitle(title);
        }

        // 控制网页加载过程的的回调函数
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // 把以下js代码注入到WebView中隐藏广告界面元素
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('btn')[0].innerHTML = '欢迎收听';document.getElementsByClassName('app-ad-bar')[0].style.display='none';document.getElementsByClassName('copyright')[0].style.display='none';}");
            // setInterval receives the function object defined just before it, so each pair keeps
            // running its own version every 300 ms even after hideOther is redefined. Because this
            // runs on every progress change, intervals accumulate over the page's lifetime. Within
            // one function, a missing element throws a TypeError that skips the statements after
            // it.
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('float-bot-btn')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('logo')[0].style.display='none';document.getElementsByClassName('copyright')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            // box is a live collection, so removing box[0] shrinks box.length as i grows. With 4
            // matches, i reaches 2 as the length drops to 2, so 2 are removed per run and later
            // interval runs remove the rest.
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('download-modal-wrapper');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('modal-wrapper')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('topbar undefined')[0].style.display='none';document.getElementsByClassName('m-com-pod-info-basic-info-right')[0].style.display='none';document.getElementsByClassName('m-com-open-app')[0].style.display='none';document.getElementsByClassName('float-btn')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('m-channel-like');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('logo')[1].style.display='none';document.getElementsByClassName('btn')[1].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('m-page-channel-list-like');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('float-btn')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('download-btn')[0].style.display='none';document.getElementsByClassName('block')[0].style.display='none';document.getElementsByClassName('line-clamp')[0].style.display='none';document.getElementsByClassName('open-app')[0].style.display='none';document.getElementsByClassName('find-more')[0].style.display='none';document.getElementsByClassName('hot-comments')[0].style.display='none';document.getElementsByClassName('btn-container')[1].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('btn-container')[1].style.display='none';document.getElementsByClassName('hot-comments')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('download-icon');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('app-tag');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('open-app');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('topbar no-fix')[0].style.display='none';document.getElementsByClassName('find-more')[0].style.display='none';document.getElementsByClassName('copyright')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('btn-pannel')[0].style.display='none';document.getElementsByClassName('download-all')[0].style.display='none';document.getElementsByClassName('program-list-btn')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('follow');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('download-little');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('download-btn')[1].style.display='none';document.getElementsByClassName('download-btn')[2].style.display='none';document.getElementsByClassName('download-btn')[3].style.display='none';document.getElementsByClassName('headertitle')[3].style.display='none';document.getElementsByClassName('ting-comments-root')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('care-btn');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('open-app-btn');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('find-more')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('btn download')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('sub-radio-down-btn')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('other')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('full-btn')[0].style.display='none';document.getElementsByClassName('btn')[2].style.display='none';document.getElementsByClassName('more-btn')[0].style.display='none';document.getElementsByClassName('more-btn')[1].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            // Repeatedly removes box[3], keeping the first three elements with this class. With 6
            // matches, two are removed before i catches up with the shrinking length, and the
            // interval removes the rest later.
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('btn');for(var i = 3;i<(box.length);i++){box[3].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('batch-download')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('downloadLayer hide');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('img-pr')[0].style.display='none';}");
            // A function followed by a direct call runs once at this progress step instead of on a
            // timer.
            view.loadUrl("javascript:hideOther();");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('logo')[0].style.display='none';}");
            view.loadUrl("javascript:hideOther();");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('foot')[0].style.display='none';}");
            view.loadUrl("javascript:hideOther();");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('app-bar down-load');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('app-bar');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('rss-btn down-load')[0].style.display='none';}");
            view.loadUrl("javascript:hideOther();");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('title_right')[0].style.display='none';}");
            view.loadUrl("javascript:hideOther();");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('down-load')[2].style.display='none';}");
            view.loadUrl("javascript:hideOther();");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('down-load')[3].style.display='none';}");
            view.loadUrl("javascript:hideOther();");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('subjectRight')[0].style.display='none';}");
            view.loadUrl("javascript:hideOther();");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('subject-item')[1].style.display='none';}");
            view.loadUrl("javascript:hideOther();");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('top')[0].style.display='none';document.getElementsByClassName('logo-i')[0].style.display='none';document.getElementsByClassName('login left')[0].style.display='none';document.getElementsByClassName('banner')[0].style.display='none';document.getElementsByClassName('footer')[0].style.display='none';document.getElementsByClassName('classify')[1].style.display='none';document.getElementsByClassName('classify')[3].style.display='none';document.getElementsByClassName('classify')[5].style.display='none';document.getElementsByTagName('li')[1].style.display='none';document.getElementsByTagName('li')[2].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('footer')[0].style.display='none';document.getElementsByClassName('login left')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('left')[1].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('login left')[0].style.display='none';document.getElementsByClassName('footer')[0].style.display='none';document.getElementsByClassName('div-recommend')[0].style.display='none';document.getElementsByClassName('div-share')[0].style.display='none';document.getElementsByClassName('div-comment')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('item need-touch')[0].style.display='none';document.getElementsByClassName('item need-touch')[1].style.display='none';document.getElementsByClassName('item need-touch')[2].style.display='none';document.getElementsByClassName('item need-touch')[3].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('ttfm-share')[0].style.display='none';}");
            view.loadUrl("javascript:hideOther();");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('discover-pay');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('flow-open');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('fllow-btn');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('pic')[42].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('message-box');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('anchor-share');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('pay-detail')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('logo router-link-active')[0].style.display='none';document.getElementsByClassName('ttfm-share')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('open-float')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");

            // The numbered functions each run once per progress change; their distinct names keep
            // them from replacing one another.
            view.loadUrl("javascript:function hideOther5() {document.getElementsByClassName('app-brand')[0].style.display='none';}");
            view.loadUrl("javascript:hideOther5();");
            view.loadUrl("javascript:function hideOther6() {document.getElementsByClassName('btn-link')[1].style.display='none';}");
            view.loadUrl("javascript:hideOther6();");
            view.loadUrl("javascript:function hideOther7() {document.getElementsByClassName('mask-box')[1].style.display='none';document.getElementsByClassName('tabbar')[0].style.display='none';}");
            view.loadUrl("javascript:hideOther7();");
            view.loadUrl("javascript:function hideOther8() {document.getElementsByClassName('mask-box')[0].style.display='none';document.getElementsByClassName('tabbar')[0].style.display='none';}");
            view.loadUrl("javascript:hideOther8();");
            view.loadUrl("javascript:function hideOther9() {document.getElementsByClassName('cm-summary')[0].style.display='none';document.getElementsByClassName('bm-nav')[0].style.display='none';}");
            view.loadUrl("javascript:hideOther9();");
            view.loadUrl("javascript:function hideOther10() {document.getElementsByClassName('mask-box')[2].style.display='none';}");
            view.loadUrl("javascript:hideOther10();");
            view.loadUrl("javascript:function hideOther11() {document.getElementsByClassName('mask-box')[3].style.display='none';}");
            view.loadUrl("javascript:hideOther11();");

            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('page-footer')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('icon icon--collect')[0].style.display='none';document.getElementsByClassName('icon icon--download')[0].style.display='none';document.getElementsByClassName('block block--cmt')[0].style.display='none';document.getElementsByClassName('btn btn--sec')[2].style.display='none';document.getElementsByClassName('btn btn--sec')[3].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('quality quality--group')[0].style.display='none';document.getElementsByClassName('btn btn--sec')[0].style.display='none';document.getElementsByClassName('btn btn--sec')[1].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('pop show');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('quality quality--selector')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('pop show');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('info__txt')[0].style.display='none';document.getElementsByClassName('op')[0].style.display='none';document.getElementsByClassName('btn btn--sec')[0].style.display='none';document.getElementsByClassName('btn btn--sec')[1].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('paid-bar__inner')[0].style.display='none';document.getElementsByClassName('inner-txt')[1].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('timer_modal_root')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('cmd_hoc')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('down_button_red_fill cmd_hoc')[0].style.display='none';document.getElementsByClassName('about_us_root')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('down_button down_button_red_fill cmd_hoc')[0].style.display='none';document.getElementsByClassName('down_button down_button_red_fill cmd_hoc')[1].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('banner_com')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('down');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,200);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('ani_nav')[0].style.display='none';document.getElementsByClassName('opt_component_root')[0].style.display='none';document.getElementsByClassName('down_modal_root')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('watch cmd_hoc')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('player_root_similar')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('app_btn');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('down_button_red_fill')[1].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('player_root_comment')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {document.getElementsByClassName('down_button_red_fill')[0].style.display='none';}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
            view.loadUrl("javascript:function hideOther() {var box=document.getElementsByClassName('downLoad');for(var i = 0;i<(box.length);i++){box[0].remove();}}");
            view.loadUrl("javascript:setInterval(hideOther,300);");
        }

    }


}
