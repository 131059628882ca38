/*
 * TextView subclass with only the XML-inflation constructor, so it is meant for layouts.
 */
package jalvarel.caipu1.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// 阅读页的文字控件
public class MyTextView extends TextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
