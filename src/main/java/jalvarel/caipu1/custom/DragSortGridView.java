/*
 * GridView subclass with only the XML-inflation constructor, so it is meant for layouts.
 */
package jalvarel.caipu1.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

// 书架的网格
public class DragSortGridView extends GridView {

    public DragSortGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
