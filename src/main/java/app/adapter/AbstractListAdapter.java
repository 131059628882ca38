/*
 * Base list adapter that adds an abstract item-move hook; hasMore defaults to false and
 * getItemView to null unless a subclass overrides them.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 *
 * 带有数据移动功能的扩展Adapter
 *
 */

public abstract class AbstractListAdapter extends BaseAdapter {

    public abstract void moveItem(int from, int end);

    public boolean hasMore() {
        return false;
    }

    public View getItemView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
