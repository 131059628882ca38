/*
 * Shows a web page whose address is read from a remote configuration text, and reshapes that page
 * while it loads. onCreateView configures the WebView, installs both clients, creates the
 * main-thread handler and only then starts the loader thread. That thread fetches the text, splits
 * it on commas into parsedParts and posts a message whose what field picks the configured address
 * or a fixed default. The handler loads the page, stores the first part in preferences and derives
 * pageMode, which ErrorAwareWebClient reads when a page finishes. While pages load,
 * CustomChromeClient injects per-host hiding scripts and InterceptingWebClient replaces or blocks
 * requests chosen by UrlFilter.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import jalvarel.caipu1.R;
import jalvarel.caipu1.STabActivitygv;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class WebPageFragment extends Fragment {
    /**
     * Kept as a field so that hideCustomView, reached from the back key, runs the same exit path
     * as the WebView's own hide callback.
     */
    public CustomChromeClient chromeClient;
    /**
     * Set together with customView in onShowCustomView; onHideCustomView calls it after removing
     * the view so the WebView learns that the fullscreen view is gone.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Non-null while a fullscreen view sits in videoContainer; hasCustomView and handleBackKey
     * test it, and onShowCustomView refuses a second view while it is set.
     */
    public View customView;
    public FrameLayout videoContainer;   //影像容器
    public WebView webView;     //网页容器
    public STabActivitygv hostActivity;  //活动
    public String targetUrl = null;   //目标网址，初始为空，之后会被更新
    public String sourceData;    //原始数据，经处理之后拆分存放到parsedParts
    public String[] sourceArray;  //原数组
    /**
     * Lower-cased URL of the latest request passed to shouldInterceptRequest; WebView calls that
     * method on a background thread, not on the UI thread.
     */
    public String currentUrl;  //实时网址
    /**
     * Indices read elsewhere: 0 gives pageMode and the saved status1 value, 2 must parse as an
     * integer in updatePageMode, and 7 becomes targetUrl. splitIntoParts only appends and nothing
     * here clears the list, so on a repeated load the first fetch's parts keep indices 0 to 7.
     */
    public ArrayList<String> parsedParts = new ArrayList<>();   //新建一个空的arraylist列表parsedParts,用于将数据进行拆分成块，便于操作；
    /**
     * Created in onCreateView before the loader thread starts, so the thread's sendMessage finds
     * it set.
     */
    public Handler handler;  //创建一个handler用于处理消息

    /**
     * A value of 0 or 1 leaves the top bar visible when a page finishes, and any other value hides
     * it; starting at 1 keeps the bar shown until the configuration says otherwise.
     */
    public int pageMode = 1;   //网页模式，初始为1
    /**
     * Time in milliseconds of the last back press that showed the exit toast; the start value 0
     * makes the first press always count as a first press.
     */
    public long lastBackPressTime = 0L;
    public Boolean fullscreenAllowed = true;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.tabsubfragment, container, false);    //加载布局
        videoContainer = view.findViewById(R.id.video_view);     //影像容器
        webView = view.findViewById(R.id.video_webview);
        WebSettings webSettings = webView.getSettings();                   //webSettings为浏览器设置类
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);     //设置网页自适应屏幕大小，窄行
        // Together with load-with-overview mode, the page is laid out at the width its viewport
        // meta tag asks for and then zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        // Needed for the javascript: URLs that onProgressChanged loads and for the alert calls
        // that onJsAlert turns into toasts; without it no hiding script would run.
        webSettings.setJavaScriptEnabled(true);                                        //网页内的js代码可以被执行
        webSettings.setGeolocationEnabled(true);                                      //设置地理定位
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");          //设置地理定位数据库路径
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        // LOAD_DEFAULT uses cached copies when their cache headers allow it and fetches from the
        // network otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);          //设置缓存机制

        //设置来源更宽松的选项
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //网页未设autoplay也可自动播放视频
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets page videos start without a tap; the setting needs API level 17, hence the
            // version check.
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // Both clients are installed before any page loads, so the first page already gets script
        // injection, request interception and the error and finish handlers.
        chromeClient = new CustomChromeClient();
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new ErrorAwareWebClient(this));
        // The handler must exist before startLoadThread, because the thread's last step sends to
        // it; creating it here on the main thread ties its messages to the main looper, where
        // WebView calls are allowed.
        handler = createHandler();    //创建消息处理器
        startLoadThread();
        return view;      //返回视图view
    }

    /**
     *此处的handler的功能：处理消息，在处理消息的过程中，将数据源中的网址加载到网页中去；
     */
    @SuppressLint("HandlerLeak")
    public final Handler createHandler() {
        // The no-argument Handler constructor binds to the looper of the calling thread, so
        // handleMessage runs on whichever thread called createHandler; onCreateView calls it on
        // the main thread.
        return new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) { //消息处理机
                // A negative what means the fetch failed or gave no address; the fixed default
                // page loads and nothing is written to preferences.
                if (msg.what < 0) {
                    webView.loadUrl("https://m.tiantiancaipu.com/");//加载网址
                } else {
                    // A non-negative what is only sent after parsedParts.get(7) succeeded, so at
                    // least eight parts exist and get(0) below cannot go out of range.
                    webView.loadUrl("https://" + targetUrl);
                    SharedPreferences share = hostActivity.getSharedPreferences("yemian", Context.MODE_PRIVATE); //保存到SharedPreferences
                    SharedPreferences.Editor editor = share.edit();
                    editor.putString("status1", parsedParts.get(0));
                    // commit finishes the write to the yemian preferences before returning, so
                    // this step runs synchronously on the UI thread.
                    editor.commit();
                }
                // Runs on both paths: after a failed load with a short configuration such as
                // 2,a,5, pageMode still becomes 2 although the default page was loaded; with an
                // empty list pageMode stays unchanged.
                updatePageMode();
            }
        };
    }

    /**
     * 根据数据源的第一项更新网页模式
     */
    public void updatePageMode() {
        // Example: parts 2,x,5,... give pageMode 2. A non-numeric first part throws before the
        // assignment and leaves pageMode as it was; a missing or non-numeric third part throws
        // only after pageMode has already been written.
        if (parsedParts.size() > 0) {   //若存在数据源；
            try {
                pageMode = Integer.parseInt(parsedParts.get(0));
                Integer.parseInt(parsedParts.get(2));
            } catch (IndexOutOfBoundsException | NumberFormatException e) {   //配置项不足或不是数字时不再更新
                // Exceptions are only printed, and handleMessage carries on normally after this
                // method returns.
                e.printStackTrace();
            }
        }
    }

    /**
     * recipeArrayRegex is a regular expression for String.split, and the caller passes a plain
     * comma. Trailing empty strings are dropped, so 1,,x,, yields the three parts 1, an empty part
     * and x, which are appended after any parts already in parsedParts. A null sourceData throws
     * NullPointerException, which the loader thread's catch turns into a failed load.
     */
    public void splitIntoParts(String sourceData, String[] sourceArray, String recipeArrayRegex) {   //sourceData为待处理的数据，recipeArrayRegex是分隔符；
        for (String s : sourceData.split(recipeArrayRegex)) {//将原始数据按照特定分隔符分割，再循环添加到arraylist中；
            parsedParts.add(s);
            System.out.println(s);
        }
    }


    /**
     * Runs the fetch on a new background thread so the UI thread never waits for it, and hands the
     * outcome back through handler, which must already be set when this is called.
     */
    public final void startLoadThread() {
        new Thread() {
            public void run() {
                android.os.Message msg = new android.os.Message();
                // The pattern's lazy group (.*?) takes the shortest text between the two fixed
                // marker strings; whatever fetch returns becomes sourceData and is then split on
                // commas.
                try {

                    //此处开始连接给的网址；
                    sourceData = HtmlRegexFetcher.fetch   //Only get links contained.
                            ("https://config.example/ceshihoutai.html",    //存有网址的源代码网址
                                    "心食1软件开始" + "(.*?)" + "心食1软件结束");   //筛选过后源代码中的内容
                    splitIntoParts(sourceData, sourceArray, ",");

                    // With fewer than eight parts get(7) throws IndexOutOfBoundsException, which
                    // the catch below handles, so a short configuration loads the default page.
                    if (parsedParts.get(7) != null) {
                        targetUrl = parsedParts.get(7);
                    }

                    // what is the only data the message carries; the address itself travels
                    // through the targetUrl field, which the handler reads after the message
                    // arrives.
                    if (targetUrl == null) {   //若目标网址为空
                        msg.what = -1;     //代表加载不成功
                    } else {
                        msg.what = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = -1;
                }
                // The single hand-off to the main thread: the message is queued on the handler's
                // looper and processed there only after onCreateView has returned.
                handler.sendMessage(msg);
            }
        }.start();
    }



    ///////////////////////////////////////////////
    // 处理网页弹窗、全屏视频及脚本注入
    ///////////////////////////////////////////////
    public class CustomChromeClient extends WebChromeClient {
        public View loadingView;
        /**
         * Decoded on the first call to getDefaultVideoPoster and reused for every later call.
         */
        public Bitmap defaultPoster;

        //网页JS弹窗以Toast显示
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            Toast.makeText(hostActivity, message, Toast.LENGTH_LONG).show();   //显示提示
            // confirm releases the page script that is blocked on its alert call; returning true
            // stops the WebView from showing its own dialog, so the toast is the only visible
            // result.
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        //进入全屏视频
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // 设置横屏
            hostActivity.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);    //横屏；
            // The page stays hidden while the fullscreen view owns videoContainer;
            // onHideCustomView makes it visible again.
            webView.setVisibility(View.GONE);
            // Only one fullscreen view is kept: a new one arriving while customView is set is
            // dismissed at once through its own callback and never added to the container.
            if (customView != null) {    //已有全屏视图
                callback.onCustomViewHidden();
                return;
            }
            // customView and customViewCallback are stored so onHideCustomView can remove this
            // exact view and notify the WebView.
            videoContainer.addView(view);
            customView = view;
            customViewCallback = callback;
            videoContainer.setVisibility(View.VISIBLE);
        }

        //退出全屏视频，恢复竖屏和网页
        @Override
        public void onHideCustomView() {
            // Makes repeated hides harmless: for example, the back key's hideCustomView followed
            // by the WebView's own call leaves the second call doing nothing.
            if (customView == null) {
                return;
            }
            hostActivity.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The order matters: the view is hidden, detached and forgotten, the container is
            // hidden, the WebView is told through the stored callback, and only then is the page
            // shown again.
            customView.setVisibility(View.GONE);
            videoContainer.removeView(customView);
            customView = null;
            videoContainer.setVisibility(View.GONE);
            customViewCallback.onCustomViewHidden();
            webView.setVisibility(View.VISIBLE);
        }

        //以下代码：视频的默认海报
        @Override
        public Bitmap getDefaultVideoPoster() {
            // getResources requires the fragment to be attached to its activity, which holds while
            // its WebView is showing video.
            if (defaultPoster == null) {
                defaultPoster = BitmapFactory.decodeResource(
                        getResources(), R.drawable.caipuicon);
            }
            return defaultPoster;
        }

        //视频加载进度视图
        @Override
        public View getVideoLoadingProgressView() {
            return loadingView;
        }
          /////////////////////////////////////////////
        // 按目标网址注入脚本，隐藏网页中的多余元素
///////////////////////////////////////////////
        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Called many times per page load with progress from 0 to 100, so everything below,
            // including script injection, runs on each update.
            super.onProgressChanged(view, progress);


            // Each script string defines a global function hideOther. Most statements first check
            // that the element exists before hiding it or replacing its text, so running the
            // function on a page without those elements changes nothing. Indices pick the nth
            // match of a class name, so what gets hidden depends on the page's current element
            // order.
            String insertStringxiangha =
                    "javascript:" +
                            "function hideOther() {" +
                            "if(document.getElementsByClassName('home-recipe mip-element mip-layout-container mip-img-loaded')[0])document.getElementsByClassName('home-recipe mip-element mip-layout-container mip-img-loaded')[0].style.display='none';" +
                            "if(document.getElementsByClassName('com-wrap padding-t')[0])document.getElementsByClassName('com-wrap padding-t')[0].style.display='none';" +
                            "if(document.getElementsByClassName('home-app-btn home-downapp')[0])document.getElementsByClassName('home-app-btn home-downapp')[0].style.display='none';" +
                            "if(document.getElementsByClassName('diversion')[0])document.getElementsByClassName('diversion')[0].style.display='none';" +
                            "if(document.getElementsByClassName('dish-title-desc')[0])document.getElementsByClassName('dish-title-desc')[0].style.display='none';" +
                            "if(document.getElementsByClassName('dish-title-desc')[1])document.getElementsByClassName('dish-title-desc')[1].style.display='none';" +
                            "if(document.getElementsByClassName('save-to-app-btn com-wrap')[0])document.getElementsByClassName('save-to-app-btn com-wrap')[0].style.display='none';" +
                            "if(document.getElementsByClassName('dish-proper-title')[1])document.getElementsByClassName('dish-proper-title')[1].innerHTML = '做法';" +
                            "if(document.getElementsByClassName('save-to-app-btn')[1])document.getElementsByClassName('save-to-app-btn')[1].style.display='none';" +
                            "if(document.getElementsByClassName('skill-box')[0])document.getElementsByClassName('skill-box')[0].style.display='none';" +
                            "if(document.getElementsByClassName('dish-info-rec white-bg margin-t1')[0])document.getElementsByClassName('dish-info-rec white-bg margin-t1')[0].style.display='none';" +
                            "if(document.getElementsByClassName('white-bg')[3])document.getElementsByClassName('white-bg')[3].style.display='none';" +
                            "if(document.getElementsByClassName('white-bg')[4])document.getElementsByClassName('white-bg')[4].style.display='none';" +
                            "if(document.getElementsByClassName('may-like white-bg may-fengchao pb-24')[0])document.getElementsByClassName('may-like white-bg may-fengchao pb-24')[0].style.display='none';" +
                            "if(document.getElementsByClassName('com-wrap')[6])document.getElementsByClassName('com-wrap')[6].style.display='none';" +
                            "if(document.getElementsByClassName('com-wrap')[7])document.getElementsByClassName('com-wrap')[7].style.display='none';" +
                            "if(document.getElementsByClassName('rec-list-item ad4')[0])document.getElementsByClassName('rec-list-item ad4')[0].style.display='none';" +
                            "if(document.getElementsByClassName('rec-list-item ad5')[0])document.getElementsByClassName('rec-list-item ad5')[0].style.display='none';" +
                            "if(document.getElementsByClassName('rec-list-item ad9')[0])document.getElementsByClassName('rec-list-item ad9')[0].style.display='none';" +
                            "if(document.getElementsByClassName('rec-list-item ad11')[0])document.getElementsByClassName('rec-list-item ad11')[0].style.display='none';" +
                            "if(document.getElementsByClassName('rec-list-item ad11')[1])document.getElementsByClassName('rec-list-item ad11')[1].style.display='none';" +
                            "if(document.getElementsByClassName('rec-title2')[0])document.getElementsByClassName('rec-title2')[0].style.display='none';" +
                            "if(document.getElementsByClassName('hot-dish-rec white-bg com-wrap com-margin margin-t1')[0])document.getElementsByClassName('hot-dish-rec white-bg com-wrap com-margin margin-t1')[0].style.display='none';" +
                            "if(document.getElementsByClassName('dish-info-content margin-top com-wrap margin-t1 white-bg')[0])document.getElementsByClassName('dish-info-content margin-top com-wrap margin-t1 white-bg')[0].style.display='none';" +
                            "if(document.getElementsByClassName('dish-imgShow').length>0){" +
                            "if(document.getElementsByClassName('home-back')[0])document.getElementsByClassName('home-back')[0].style.display='none';" +
                            "if(document.getElementsByClassName('home-search')[0])document.getElementsByClassName('home-search')[0].style.display='none';" +
                            "}" +
                            "if(document.getElementsByClassName('white-bg')[5])document.getElementsByClassName('white-bg')[5].style.display='none';" +
                            "if(document.getElementsByClassName('step-list j_nousContent').length>0){" +
                            "box=document.getElementsByClassName('step-list j_nousContent');" +
                            "if(box[0].getElementsByTagName('p').length>0){" +
                            "var portal=box[0].getElementsByTagName('p');" +
                            "if(portal[2])portal[2].style.display='none';" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('save-block save-to-app-btn margin-t2')[0])document.getElementsByClassName('save-block save-to-app-btn margin-t2')[0].style.display='none';" +
                            "if(document.getElementsByClassName('text-review')[0])document.getElementsByClassName('text-review')[0].style.display='none';" +
                            "if(document.getElementsByClassName('save-to-app-btn')[0])document.getElementsByClassName('save-to-app-btn')[0].style.display='none';" +
                            "if(document.getElementsByClassName('dish-info-item')[0])document.getElementsByClassName('dish-info-item')[0].style.display='none';" +
                            "if(document.getElementsByClassName('dish-info-item')[1])document.getElementsByClassName('dish-info-item')[1].style.display='none';" +
                            "if(document.getElementsByClassName('rec-list-item')[3])document.getElementsByClassName('rec-list-item')[3].style.display='none';" +
                            "if(document.getElementsByClassName('rec-list-item')[8])document.getElementsByClassName('rec-list-item')[8].style.display='none';" +
                            "if(document.getElementsByClassName('rec-list-item')[12])document.getElementsByClassName('rec-list-item')[12].style.display='none';" +
                            "if(document.getElementsByClassName('rec-list-item')[16])document.getElementsByClassName('rec-list-item')[16].style.display='none';" +
                            "}";

            // Besides single elements, this script loops over every match of several class names
            // and hides them all, rewrites link and button labels, and, when one list container is
            // present, hides every div from the eighth onward.
            String insertStringMeishichina =
                    "javascript:" +
                            "function hideOther() {" +
                            "if(document.getElementsByClassName('popnav lightbox').length>0){" +
                            "var box=document.getElementsByClassName('popnav lightbox');" +
                            "if(box[0].getElementsByClassName('clear').length>0){" +
                            "var item=box[0].getElementsByClassName('clear');" +
                            "if(item[0].getElementsByTagName('li').length>0){" +
                            "var xem=item[0].getElementsByTagName('li');" +
                            "if(xem[3])xem[3].style.display='none';" +
                            "}" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('swiper-container swiper-container-horizontal swiper-container-android').length>0){" +
                            "if(document.getElementsByClassName('ca')[0])document.getElementsByClassName('ca')[0].style.display='none';" +
                            "}" +
                            "if(document.getElementsByClassName('wap_searchbox').length>0){" +
                            "if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';" +
                            "if(document.getElementsByClassName('box')[2])document.getElementsByClassName('box')[2].style.display='none';" +
                            "if(document.getElementsByClassName('box')[3])document.getElementsByClassName('box')[3].style.display='none';" +
                            "}" +
                            "if(document.getElementsByClassName('download')[0])document.getElementsByClassName('download')[0].style.display='none';" +
                            "if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';" +
                            "if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].innerHTML = '首页';" +
                            "if(document.getElementsByClassName('crbox').length>0){" +
                            "var box=document.getElementsByClassName('crbox');" +
                            "for(var i = 0;i<(box.length);i++){" +
                            "if(box[i])box[i].style.display='none';" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('insertlist').length>0){" +
                            "var box=document.getElementsByClassName('insertlist');" +
                            "for(var i = 0;i<(box.length);i++){" +
                            "if(box[i])box[i].style.display='none';" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('ctbox').length>0){" +
                            "var box=document.getElementsByClassName('ctbox');" +
                            "for(var i = 0;i<(box.length);i++){" +
                            "if(box[i])box[i].style.display='none';" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('message msg').length>0){" +
                            "if(document.getElementsByClassName('but1')[0])document.getElementsByClassName('but1')[0].style.display='none';" +
                            "}" +
                            "if(document.getElementsByClassName('link1').length>0){" +
                            "if(document.getElementsByClassName('but2')[0])document.getElementsByClassName('but2')[0].style.display='none';" +
                            "}" +
                            "if(document.getElementsByClassName('but2')[0])document.getElementsByClassName('but2')[0].innerHTML = '返回菜谱首页';" +
                            "if(document.getElementsByClassName('link1').length>0){" +
                            "if(document.getElementsByClassName('but1')[0])document.getElementsByClassName('but1')[0].style.display='none';" +
                            "}" +
                            "if(document.getElementsByClassName('link1')[0])document.getElementsByClassName('link1')[0].innerHTML = '查看更多';" +
                            "if(document.getElementsByClassName('searchbox').length>0){" +
                            "if(document.getElementsByClassName('but2')[0])document.getElementsByClassName('but2')[0].style.display='none';" +
                            "}" +
                            "if(document.getElementsByClassName('ca').length>0){" +
                            "box=document.getElementsByClassName('ca');" +
                            "if(box[1].getElementsByTagName('a').length>0){" +
                            "var portal=box[1].getElementsByTagName('a');" +
                            "if(portal[0])portal[0].innerHTML = '返回菜谱首页';" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('crboxt').length>0){" +
                            "var box=document.getElementsByClassName('crboxt');" +
                            "for(var i = 0;i<(box.length);i++){" +
                            "if(box[i])box[i].style.display='none';" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('mibox').length>0){" +
                            "var box=document.getElementsByClassName('mibox');" +
                            "for(var i = 0;i<(box.length);i++){" +
                            "if(box[i])box[i].style.display='none';" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('mip-element mip-layout-responsive mip-layout-size-defined mip-img-loaded').length>0){" +
                            "if(document.getElementsByClassName('but2')[1])document.getElementsByClassName('but2')[1].innerHTML = '返回菜谱首页';" +
                            "}" +
                            "if(document.getElementsByClassName('space').length>0){" +
                            "if(document.getElementsByClassName('line')[0])document.getElementsByClassName('line')[0].style.display='none';" +
                            "if(document.getElementsByClassName('spacedesc').length>0){" +
                            "var box=document.getElementsByClassName('spacedesc');" +
                            "for(var i = 0;i<(box.length);i++){" +
                            "if(box[i].getElementsByTagName('span').length>0){" +
                            "var right=box[i].getElementsByTagName('span');" +
                            "right[0].style.display='none';" +
                            "}" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('but1')[0])document.getElementsByClassName('but1')[0].innerHTML = '查看所有笔记';" +
                            "if(document.getElementsByClassName('but2')[0])document.getElementsByClassName('but2')[0].style.display='none';" +
                            "}" +
                            "if(document.getElementsByClassName('paiu').length>0){" +
                            "if(document.getElementsByClassName('crbox').length>0){" +
                            "var box=document.getElementsByClassName('crbox');" +
                            "for(var i = 0;i<(box.length);i++){" +
                            "if(box[i])box[i].style.display='none';" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('paievent')[0])document.getElementsByClassName('paievent')[0].style.display='none';" +
                            "if(document.getElementsByClassName('but1')[0])document.getElementsByClassName('but1')[0].style.display='none';" +
                            "if(document.getElementsByClassName('but2')[0])document.getElementsByClassName('but2')[0].style.display='none';" +
                            "}" +
                            "if(document.getElementsByClassName('avatar')[0])document.getElementsByClassName('avatar')[0].style.display='none';" +
                            "if(document.getElementsByClassName('copyright')[0])document.getElementsByClassName('copyright')[0].style.display='none';" +
                            "if(document.getElementsByClassName('recipe_video')[0])document.getElementsByClassName('recipe_video')[0].style.display='none';" +
                            "if(document.getElementsByClassName('copyright').length>0){" +
                            "var box=document.getElementsByClassName('copyright');" +
                            "for(var i = 0;i<(box.length);i++){" +
                            "if(box[i])box[i].style.display='none';" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('blist_p2 clear mt20').length>0){" +
                            "if(document.getElementsByTagName('div').length>0){" +
                            "var box=document.getElementsByTagName('div');" +
                            "for(var i = 7;i<(box.length);i++){" +
                            "if(box[i])box[i].style.display='none';" +
                            "}" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('steplist clear').length>0){" +
                            "var wu=document.getElementsByClassName('steplist clear');" +
                            "if(wu[0].getElementsByTagName('ul').length>0){" +
                            "var xian=wu[0].getElementsByTagName('ul');" +
                            "if(xian[0].getElementsByTagName('li').length>0){" +
                            "var lin=xian[0].getElementsByTagName('li');" +
                            "for(var i = 0;i<(lin.length);i++){" +
                            "if(lin[i].getElementsByClassName('steppic').length>0){" +
                            "var box=lin[i].getElementsByClassName('steppic');" +
                            "if(box[0].getElementsByTagName('div').length>0){" +
                            "var sli=box[0].getElementsByTagName('div');" +
                            "if(sli[0].getElementsByTagName('a').length>0){" +
                            "var coverbox=sli[0].getElementsByTagName('a');" +
                            "if(coverbox[0].getElementsByTagName('small').length>0){" +
                            "var cover=coverbox[0].getElementsByTagName('small');" +
                            "if(cover[0])cover[0].style.display='none';" +
                            "}" +
                            "}" +
                            "}" +
                            "}" +
                            "}" +
                            "}" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('mip-i-android-scroll trigger-layout').length>0){" +
                            "if(document.getElementsByClassName('but2')[1])document.getElementsByClassName('but2')[1].innerHTML = '返回菜谱首页';" +
                            "}" +
                            "if(document.getElementsByClassName('elist').length>0){" +
                            "if(document.getElementsByClassName('box')[2])document.getElementsByClassName('box')[2].style.display='none';" +
                            "}" +
                            "}";

            // Walks nested containers, for example a block, then its content, then its items,
            // before touching an element; it also hides the last slide of one carousel by indexing
            // length minus 1, and rewrites the text of a popup and its button.
            String insertStringTiantian =
                    "javascript:" +
                            "function hideOther() {" +
                            "if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';" +
                            "if(document.getElementsByClassName('footer top-border').length>0){" +
                            "box=document.getElementsByClassName('footer top-border');" +
                            "if(box[0].getElementsByClassName('logo-layer').length>0){" +
                            "var portal=box[0].getElementsByClassName('logo-layer');" +
                            "if(portal[0])portal[0].style.display='none';" +
                            "}" +
                            "if(box[0].getElementsByClassName('link').length>0){" +
                            "var portal=box[0].getElementsByClassName('link');" +
                            "if(portal[0])portal[0].style.display='none';" +
                            "}" +
                            "if(box[0].getElementsByClassName('content').length>0){" +
                            "var portal=box[0].getElementsByClassName('content');" +
                            "if(portal[0])portal[0].style.display='none';" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('float-wrapper').length>0){" +
                            "box=document.getElementsByClassName('float-wrapper');" +
                            "if(box[0].getElementsByClassName('icon3').length>0){" +
                            "var portal=box[0].getElementsByClassName('icon3');" +
                            "if(portal[0])portal[0].style.display='none';" +
                            "}" +
                            "if(box[0].getElementsByClassName('icon2').length>0){" +
                            "var portal=box[0].getElementsByClassName('icon2');" +
                            "if(portal[0])portal[0].style.display='none';" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('center')[0])document.getElementsByClassName('center')[0].style.display='none';" +
                            "if(document.getElementsByClassName('fhg_div')[0])document.getElementsByClassName('fhg_div')[0].style.display='none';" +
                            "if(document.getElementsByClassName('postion').length>0){" +
                            "var box=document.getElementsByClassName('postion');" +
                            "if(box[0].getElementsByClassName('content').length>0){" +
                            "var sli=box[0].getElementsByClassName('content');" +
                            "if(sli[0].getElementsByClassName('item').length>0){" +
                            "var coverbox=sli[0].getElementsByClassName('item');" +
                            "if(coverbox[0].getElementsByClassName('iconfont icon-home').length>0){" +
                            "var cover=coverbox[0].getElementsByClassName('iconfont icon-home');" +
                            "if(cover[0])cover[0].innerHTML = '菜谱首页';" +
                            "}" +
                            "if(coverbox[11].getElementsByClassName('iconfont icon-share').length>0){" +
                            "var cover=coverbox[11].getElementsByClassName('iconfont icon-share');" +
                            "if(cover[0])cover[0].style.display='none';" +
                            "}" +
                            "}" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('fhg_div')[1])document.getElementsByClassName('fhg_div')[1].style.display='none';" +
                            "if(document.getElementsByClassName('popup confirm-popup boot-page-popup').length>0){" +
                            "var box=document.getElementsByClassName('popup confirm-popup boot-page-popup');" +
                            "if(box[0].getElementsByClassName('postion').length>0){" +
                            "var sli=box[0].getElementsByClassName('postion');" +
                            "if(sli[0].getElementsByClassName('popup-content').length>0){" +
                            "var coverbox=sli[0].getElementsByClassName('popup-content');" +
                            "if(coverbox[0].getElementsByClassName('content').length>0){" +
                            "var locked=coverbox[0].getElementsByClassName('content');" +
                            "if(locked[0])locked[0].innerHTML = '点击继续阅览菜谱';" +
                            "}" +
                            "if(coverbox[0].getElementsByClassName('button').length>0){" +
                            "var cover=coverbox[0].getElementsByClassName('button');" +
                            "if(cover[0].getElementsByTagName('a').length>0){" +
                            "var locked=cover[0].getElementsByTagName('a');" +
                            "if(locked[0])locked[0].innerHTML = '继续';" +
                            "}" +
                            "}" +
                            "if(coverbox[0].getElementsByClassName('button').length>0){" +
                            "var cover=coverbox[0].getElementsByClassName('button');" +
                            "if(cover[0].getElementsByTagName('a').length>0){" +
                            "var locked=cover[0].getElementsByTagName('a');" +
                            "if(locked[1])locked[1].style.display='none';" +
                            "}" +
                            "}" +
                            "}" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('kitchen-mode-wrapper').length>0){" +
                            "var box=document.getElementsByClassName('kitchen-mode-wrapper');" +
                            "if(box[0].getElementsByClassName('content kitchen-mode-swiper swiper-container-horizontal swiper-container-android').length>0){" +
                            "var sli=box[0].getElementsByClassName('content kitchen-mode-swiper swiper-container-horizontal swiper-container-android');" +
                            "if(sli[0].getElementsByClassName('swiper-wrapper').length>0){" +
                            "var coverbox=sli[0].getElementsByClassName('swiper-wrapper');" +
                            "if(coverbox[0].getElementsByClassName('item swiper-slide').length>0){" +
                            "var cover=coverbox[0].getElementsByClassName('item swiper-slide');" +
                            "if(cover[(cover.length)-1])cover[(cover.length)-1].style.display='none';" +
                            "}" +
                            "}" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('postion').length>0){" +
                            "var box=document.getElementsByClassName('postion');" +
                            "if(box[1].getElementsByClassName('content').length>0){" +
                            "var sli=box[1].getElementsByClassName('content');" +
                            "if(sli[0].getElementsByClassName('item').length>0){" +
                            "var coverbox=sli[0].getElementsByClassName('item');" +
                            "if(coverbox[0].getElementsByClassName('iconfont icon-home').length>0){" +
                            "var cover=coverbox[0].getElementsByClassName('iconfont icon-home');" +
                            "if(cover[0])cover[0].innerHTML = '菜谱首页';" +
                            "}" +
                            "if(coverbox[11].getElementsByClassName('iconfont icon-share').length>0){" +
                            "var cover=coverbox[11].getElementsByClassName('iconfont icon-share');" +
                            "if(cover[0])cover[0].style.display='none';" +
                            "}" +
                            "}" +
                            "}" +
                            "}" +
                            "}";

            // Mostly hides the first or nth match of single class names, plus loops that hide
            // every match of two class names, and one label rewrite.
            String insertStringMeishij =
                    "javascript:" +
                            "function hideOther() {" +
                            "if(document.getElementsByClassName('tjlink tjlink_spe tjlink_long')[0])document.getElementsByClassName('tjlink tjlink_spe tjlink_long')[0].style.display='none';" +
                            "if(document.getElementsByClassName('bottombaritem bottombaritem_20')[4])document.getElementsByClassName('bottombaritem bottombaritem_20')[4].style.display='none';" +
                            "if(document.getElementsByClassName('ci-title2')[0])document.getElementsByClassName('ci-title2')[0].style.display='none';" +
                            "if(document.getElementsByClassName('adslist414')[2])document.getElementsByClassName('adslist414')[2].style.display='none';" +
                            "if(document.getElementsByClassName('cpc_c1').length>0){" +
                            "if(document.getElementsByClassName('c_sbt')[0])document.getElementsByClassName('c_sbt')[0].style.display='none';" +
                            "if(document.getElementsByClassName('more')[1])document.getElementsByClassName('more')[1].style.display='none';" +
                            "}" +
                            "if(document.getElementsByClassName('hasbb1 p0_15').length>0){" +
                            "var box=document.getElementsByClassName('hasbb1 p0_15');" +
                            "for(var i = 0;i<(box.length);i++){" +
                            "if(box[i])box[i].style.display='none';" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('dlappbtn')[0])document.getElementsByClassName('dlappbtn')[0].style.display='none';" +
                            "if(document.getElementsByClassName('cpjh_main').length>0){" +
                            "if(document.getElementsByClassName('c_sbt')[1])document.getElementsByClassName('c_sbt')[1].style.display='none';" +
                            "if(document.getElementsByClassName('more')[0])document.getElementsByClassName('more')[0].style.display='none';" +
                            "}" +
                            "if(document.getElementsByClassName('msj2019_bottom')[0])document.getElementsByClassName('msj2019_bottom')[0].style.display='none';" +
                            "if(document.getElementsByClassName('sortingw').length>0){" +
                            "if(document.getElementsByClassName('more')[0])document.getElementsByClassName('more')[0].style.display='none';" +
                            "}" +
                            "if(document.getElementsByClassName('adw_s1').length>0){" +
                            "var box=document.getElementsByClassName('adw_s1');" +
                            "for(var i = 0;i<(box.length);i++){" +
                            "if(box[i])box[i].style.display='none';" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('zt_part2')[0])document.getElementsByClassName('zt_part2')[0].style.display='none';" +
                            "if(document.getElementsByClassName('openappbtn')[0])document.getElementsByClassName('openappbtn')[0].style.display='none';" +
                            "if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';" +
                            "if(document.getElementsByClassName('info_box').length>0){" +
                            "box=document.getElementsByClassName('info_box');" +
                            "if(box[0].getElementsByTagName('dl').length>0){" +
                            "var portal=box[0].getElementsByTagName('dl');" +
                            "if(portal[0])portal[0].style.display='none';" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('overdd new_splist_xqm absolutely ')[0])document.getElementsByClassName('overdd new_splist_xqm absolutely ')[0].style.display='none';" +
                            "if(document.getElementsByClassName('back-home')[0])document.getElementsByClassName('back-home')[0].innerHTML = '返回菜谱首页';" +
                            "if(document.getElementsByClassName('classify-list')[0])document.getElementsByClassName('classify-list')[0].style.display='none';" +
                            "if(document.getElementsByClassName('bottom-text')[0])document.getElementsByClassName('bottom-text')[0].style.display='none';" +
                            "}";

            // Hides the first h1 only when a header element exists, the second element of one
            // class, and the first footer.
            String insertStringFancai =
                    "javascript:" +
                            "function hideOther() {" +
                            "if(document.getElementsByTagName('header').length>0){" +
                            "if(document.getElementsByTagName('h1')[0])document.getElementsByTagName('h1')[0].style.display='none';" +
                            "}" +
                            "if(document.getElementsByClassName('classify')[1])document.getElementsByClassName('classify')[1].style.display='none';" +
                            "if(document.getElementsByClassName('classify')[1])document.getElementsByClassName('classify')[1].style.display='none';" +
                            "if(document.getElementsByTagName('footer')[0])document.getElementsByTagName('footer')[0].style.display='none';" +
                            "}";

            // The first loadUrl defines hideOther in the current document; the second starts a
            // timer calling it every 100 ms, so elements the page adds later are hidden as well.
            // Because this runs on every progress update, each update defines the function again
            // and starts one more timer.
            if ((targetUrl != null) && (targetUrl.contains("mip.xiangha.com"))) {
                view.loadUrl(insertStringxiangha);
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }

            // When targetUrl is null, the test runs on the fixed default address that the handler
            // loads after a failure; of the five host checks only the third holds for that
            // address, so a failed configuration gets only that script. A targetUrl that contains
            // none of the five hosts gets no script at all.
            if (((targetUrl == null) && ("https://m.tiantiancaipu.com/".contains("m.meishichina.com"))) || ((targetUrl != null) && (targetUrl.contains("m.meishichina.com")))) {
                view.loadUrl(insertStringMeishichina);
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }

            if (((targetUrl == null) && ("https://m.tiantiancaipu.com/".contains("m.tiantiancaipu.com"))) || ((targetUrl != null) && (targetUrl.contains("m.tiantiancaipu.com")))) {
                view.loadUrl(insertStringTiantian);
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }

            if (((targetUrl == null) && ("https://m.tiantiancaipu.com/".contains("m.meishij.net"))) || ((targetUrl != null) && (targetUrl.contains("m.meishij.net")))) {
                view.loadUrl(insertStringMeishij);
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }

            if (((targetUrl == null) && ("https://m.tiantiancaipu.com/".contains("m.fancai.com"))) || ((targetUrl != null) && (targetUrl.contains("m.fancai.com")))) {
                view.loadUrl(insertStringFancai);
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
        }
    }

    //拦截请求：替换或屏蔽部分资源
    public class InterceptingWebClient extends WebViewClient {
        /**
         * Holds the response built for the most recent replaced request; it is shared across
         * requests and returned from shouldInterceptRequest.
         */
        public WebResourceResponse replacementResponse;

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The lower-cased URL is used for both filter checks and is also what reaches super,
            // so UrlFilter only ever sees lower-case text.
            String finalUrl = url.toLowerCase();    //url中将目前所有字符转换为小写
            currentUrl = "";
            currentUrl = finalUrl;
            // Replacement is checked before blocking, so a URL that UrlFilter marks for both gets
            // the local asset.
            if (UrlFilter.shouldReplaceWithAsset(hostActivity, finalUrl)) {
                InputStream in = null;
                try {
                    AssetManager assetManager = hostActivity.getAssets();
                    in = assetManager.open(UrlFilter.assetName);   //打开替换用的本地图片
                    // The asset stream becomes the response body and is labelled image/png with
                    // UTF-8 encoding.
                    replacementResponse = new WebResourceResponse("image/png", "UTF-8", in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return replacementResponse;

            } else if (UrlFilter.shouldBlock(hostActivity, finalUrl)) {
                // A response with no type, encoding or data: the request never goes to the network
                // and the resource arrives empty.
                return new WebResourceResponse(null, null, null); //屏蔽该请求

            } else {
                // For all other URLs the base class result is used, which lets the WebView load
                // the resource itself.
                return super.shouldInterceptRequest(view, finalUrl);
            }
        }

        @Override    //前缀过滤（位置和链接）：Filter: url prefix and location.
        public boolean shouldOverrideUrlLoading(WebView view, String url) {    //返回false提醒WebView去控制这个链接
            // Returning false lets the WebView load the URL in place; returning true means the
            // WebView ignores the navigation and stays on the current page.
            if (url == null) {
                return false;
            }

            // Listed addresses return true, so following those links does nothing; http and https
            // links return false and open inside this WebView; every other scheme falls through to
            // true, so a tel: link, for example, is swallowed without opening anything. An
            // exception inside the checks also yields true.
            try {
                //拦截以下网址
                if (url.contains("cashier.iqiyi.com/cashier/cashier/cashier.html")) {
                    return true;
                }
                if (url.startsWith("https://blocked-one.example/wwxx/1207ywsb.html")) {
                    return true;
                }
                if (url.startsWith("http://blocked-two.example/hmwwxx/")) {
                    return true;
                }
                //对于未被处理的Url，交于WebView自身去处理
                if (url.startsWith("https://") || url.startsWith("http://")) {
                    return false;
                }
            } catch (Exception e) {
                //防崩溃处理
                return true;
            }
            return true;
        }
    }


    /**
     * Runs the same exit path as the WebView's hide callback; with no fullscreen view showing it
     * returns without any change.
     */
    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }

    public boolean hasCustomView() {
        return (customView != null);
    }

    //处理返回键
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // Back is handled in priority order: leave fullscreen first, then step back in page
        // history, then the two-press exit, and each case consumes the key. Any other key returns
        // false so the caller handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasCustomView()) {
                hideCustomView();
                return true;
            } else if (webView.canGoBack()) {
                // When the page is hidden, as after a load error, the press is still consumed but
                // no history step is taken.
                if (webView.getVisibility() != View.GONE) {
                    webView.goBack();
                }
                return true;
            } else {
                exitOnDoubleBack();
                return true;
            }
        }
        return false;
    }
    /**
     * Example: a press at 10,000 ms shows the toast and stores 10,000; a press at 11,500 is 1,500
     * ms later, within 2,000, and finishes the activity; a press at 12,500 instead shows the toast
     * again and restarts the window. Presses exactly 2,000 ms apart also finish.
     */
    public void exitOnDoubleBack() {       //退出活动按两次退键
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(hostActivity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            hostActivity.finish();
        }
    }
    //绑定活动
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before onCreateView, so hostActivity is set before the handler, the clients and the
        // preferences code use it; the cast throws ClassCastException if the fragment is attached
        // to any other activity type.
        hostActivity = (STabActivitygv) getActivity();
    }

}
