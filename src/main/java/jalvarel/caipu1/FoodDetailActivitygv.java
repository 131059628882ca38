/*
 * Shows one item's picture, name and description taken from Intent extras.
 */
package jalvarel.caipu1;

import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import jalvarel.caipu1.base.BaseActivity;

// 菜谱详情：显示传来的图片（tupian）、名称（book）和简介（jianjie）
public class FoodDetailActivitygv extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come first, because the findViewById calls that follow need the inflated
        // layout. The image goes through the shared Volley ImageLoader, and any missing extra
        // arrives as null.
        setContentView(R.layout.activity_food_detail);
        ((NetworkImageView) findViewById(R.id.iv_food_picture)).setImageUrl(getIntent().getStringExtra("tupian"),
                SApplicationController.getInstance().getImageLoader());
        ((TextView) findViewById(R.id.tv_food_name)).setText(getIntent().getStringExtra("book"));
        ((TextView) findViewById(R.id.tv_food_desc)).setText(getIntent().getStringExtra("jianjie"));
    }
}
