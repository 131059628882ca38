/*
 * A centred TextView for one tab that keeps its position index and switches between selected and
 * unselected colours.
 */
package app.webview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

// 标签标题：记住自己的索引，选中时红字白底，未选中时灰字
public class TabTitleView extends TextView {

    private int index;

    public TabTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // The padding is in raw pixels, not dp.
        setPadding(24, 8, 24, 8);
        // A new tab starts unselected, with index 0.
        setSelectedState(0);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    // 1为选中，0为未选中
    public void setSelectedState(int state) {
        // Any value other than 1, such as 2 or -1, counts as unselected.
        setSelected(state == 1);
        setTextColor(state == 1 ? Color.RED : Color.DKGRAY);
        setBackgroundColor(state == 1 ? Color.WHITE : Color.LTGRAY);
    }
}
