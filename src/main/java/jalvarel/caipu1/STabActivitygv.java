/*
 * Hosts a web page fragment declared in its layout and sends key presses to it first.
 */
package jalvarel.caipu1;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import app.webview.WebPageFragment;
import jalvarel.caipu1.base.BaseActivity;

// 单页网页界面：顶部栏和一个WebPageFragment，返回键交给网页处理
public class STabActivitygv extends BaseActivity {

    public View topBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        topBar = findViewById(R.id.top_bar);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Precondition: activity_tab must contain a WebPageFragment with the id web_page.
        WebPageFragment fragment = (WebPageFragment) getSupportFragmentManager().findFragmentById(R.id.web_page);
        // When handleBackKey returns true the key is consumed; otherwise default handling runs,
        // which for back finishes the activity.
        return fragment.handleBackKey(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
