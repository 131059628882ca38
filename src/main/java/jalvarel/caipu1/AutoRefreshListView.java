/*
 * Extends ListView with a load-more hook. Its own scroll listener detects when the last item comes
 * into view and calls the listener. The caller must call onLoadComplete when loading finishes,
 * otherwise no further loads are triggered.
 */
package jalvarel.caipu1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

// 滚动到底部时加载更多的列表：每到底部一次通知一次（加载中不通知）；布局时仍在底部不算再次到达
public class AutoRefreshListView extends ListView {

    private OnLoadListener loadListener;
    private boolean loading;
    private boolean atEnd;

    public AutoRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because the listener is installed here, a later setOnScrollListener call replaces it and
        // turns off loading.
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount > 0 keeps an empty list from counting as the end. Example: with
                // items 0 to 9 of 10 visible, 0 + 10 >= 10, so end is true.
                boolean end = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
                if (end && !atEnd && !loading && loadListener != null) {
                    loading = true;
                    loadListener.onLoad();
                }
                // atEnd is updated on every callback, so the user must scroll away from the bottom
                // and back again to trigger another load.
                atEnd = end;
            }
        });
    }

    public void setCallBack(OnLoadListener listener) {
        loadListener = listener;
    }

    public void onLoadComplete() {
        loading = false;
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
