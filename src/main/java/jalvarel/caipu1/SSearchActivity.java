/*
 * Search screen that stores the incoming keyword before inflating its layout.
 */
package jalvarel.caipu1;

import android.os.Bundle;

import jalvarel.caipu1.base.BaseActivity;

// 菜谱搜索结果界面：关键字来自启动它的Intent（keyword）
public class SSearchActivity extends BaseActivity {

    public String[] keywords;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView, so keywords is already set while the layout inflates; a
        // missing extra gives an array holding null.
        keywords = new String[]{getIntent().getStringExtra("keyword")};
        setContentView(R.layout.activity_search);
    }
}
