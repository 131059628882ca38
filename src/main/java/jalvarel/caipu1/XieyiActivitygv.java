/*
 * Full-screen activity that keeps the screen on and shows agreement text read from a bundled asset
 * in a TextView. It also holds helpers for a WebView: a string sent to mHandler with what 0 goes
 * to parseAndLoad, which cuts an address out of it and loads it over http. If that cut fails in
 * any way, parseAndLoad loads defaultUrl instead. Tab clicks call selectTitle to highlight the
 * tapped TabTitleView and then load a matching entry from categoryUrls. The timer is cancelled in
 * onDestroy.
 */
package jalvarel.caipu1;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.webview.TabTitleView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;

public class XieyiActivitygv extends Activity {
    private ArrayList<String> pictures = new ArrayList<>();

    /**
     * 5 * 60 gives 300, the starting value of seconds.
     */
    private final static int EXIT_TIME = 5 * 60;
    public int seconds = EXIT_TIME;
    public WebView webView;

    public LinearLayout tabContainer;
    public String defaultUrl = "https://h5.163.bilibili.com/category/list";
    public TextView agreementText;


    private Timer timer = new Timer();
    private ArrayList<String> picurl = new ArrayList<String>();
    private ArrayList<String> tagname = new ArrayList<String>();
    /**
     * For what 2 it splits seconds into minutes and seconds; for example, 300 gives min 5 and sec
     * 0.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 2) {
                int min = seconds / 60 % 60;
                int sec = seconds % 60;
            }
        }
    };

    private Boolean startrandom = true;
    private ArrayList<String> urls = new ArrayList<>();

    public ArrayList<String> categoryUrls = new ArrayList<>();


    /**
     * Only what 0 is acted on, and msg.obj must be non-null because its toString result is passed
     * to parseAndLoad.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 0) {

            } else {
                Log.e("----------------", msg.obj.toString());

                parseAndLoad(msg.obj.toString());
            }
        }
    };


    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TabTitleView tabTitleView = (TabTitleView) v;
            selectTitle(tabTitleView.getIndex());
            webView.loadUrl("http://" + categoryUrls.get(tabTitleView.getIndex() * 2 + 1));
            Log.d("InterstitialAd", "InterstitialAd" + tabTitleView.getIndex());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // It must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.xieyiactivity);

        loadAgreement();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    // Shows the agreement text bundled in the assets.
    public final void loadAgreement() {
        agreementText = findViewById(R.id.dtext);
        // Stays as the shown text if opening, reading or decoding the asset throws, because the
        // empty catch leaves it unchanged.
        String content = "加载错误";
        try {
            InputStream inputStream = getAssets().open("argeement.txt");
            // The buffer is sized from available() and filled by a single read call, then decoded
            // as UTF-8.
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            inputStream.close();
            content = new String(buffer, "UTF-8");
        } catch (Exception e) {
        }
        agreementText.setText(content);
    }

    // Loads the address found between the two markers, or the default address if it cannot be cut out.
    public final void parseAndLoad(String result) {
        try {
            // start points just past the first marker, computed as the marker's index plus its
            // length.
            int start = result.indexOf("\u83bd\u5362\u9225\u6a0f\ue7ca\ue224??1\u732b\u9646\u7089\u76f2\u7984\u9732\u8302\u9a74?????????????????????????????????\u8302\u9a74?????????????????????????????????")
                    + "\u83bd\u5362\u9225\u6a0f\ue7ca\ue224??1\u732b\u9646\u7089\u76f2\u7984\u9732\u8302\u9a74?????????????????????????????????\u8302\u9a74?????????????????????????????????".length();
            int endindex = result.indexOf("\u83bd\u5362\u9225\u6a0f\ue7ca\ue224??1\u732b\u9646\u7089\u76f2\u7984\u9732\u83bd\u7984\u9225\u6e8d\u03b2\u6fd3\u62f7?");
            // If endindex is -1 or lies before start, substring throws, and the catch loads
            // defaultUrl instead.
            String url = result.substring(start, endindex);


            webView.loadUrl("http://" + url);
        } catch (Exception e) {
            webView.loadUrl(defaultUrl);
        }
    }

    // Marks the title with the given index as selected and all others as unselected.
    public final void selectTitle(int index) {
        // Matching uses each child's own getIndex value, not its position in tabContainer. Every
        // child must be a TabTitleView or the cast throws.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TabTitleView titleView = (TabTitleView) tabContainer.getChildAt(i);
            if (index == titleView.getIndex()) {
                titleView.setSelectedState(1);
            } else {
                titleView.setSelectedState(0);
            }
        }
    }

}
