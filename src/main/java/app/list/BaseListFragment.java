/*
 * Base for fragments that build their view from a layout chosen by the subclass and then set up
 * views and data in a fixed order.
 */
package app.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

// 列表页面的基类：加载getLayoutId的布局，然后initViews、initData
public abstract class BaseListFragment extends Fragment {

    public View rootView;

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // rootView is assigned first so initViews can find views through it; initData runs
        // afterwards and may rely on those views.
        initViews();
        initData();
        return rootView;
    }
}
