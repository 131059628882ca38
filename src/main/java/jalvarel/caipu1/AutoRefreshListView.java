package jalvarel.caipu1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

// 滚动到底部时加载更多的列表：通知一次，直到onLoadComplete
public class AutoRefreshListView extends ListView {

    private OnLoadListener loadListener;
    private boolean loading;

    public AutoRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && !loading && loadListener != null) {
                    loading = true;
                    loadListener.onLoad();
                }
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
