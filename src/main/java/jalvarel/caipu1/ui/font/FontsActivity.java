/*
 * Lists every Font constant using view binding and returns the tapped one to the caller.
 */
package jalvarel.caipu1.ui.font;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import app.binding.ActivityFontsBinding;
import app.model.Font;
import jalvarel.caipu1.base.BaseActivity;

// 字体选择：点中的字体作为结果（font）返回
public class FontsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFontsBinding binding = ActivityFontsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The loading indicator is hidden at once, because the list is built synchronously from
        // the enum.
        binding.pbLoading.setVisibility(View.GONE);
        // ArrayAdapter shows each constant's toString, which for an enum is its name.
        binding.lvFonts.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, Font.values()));
        binding.lvFonts.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes values() directly, in the same order as the adapter; the enum
            // goes into the Intent as a Serializable extra.
            setResult(RESULT_OK, new Intent().putExtra("font", Font.values()[position]));
            finish();
        });
    }
}
