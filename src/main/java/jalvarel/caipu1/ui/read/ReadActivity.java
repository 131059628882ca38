/*
 * Builds the reading screen from its view binding and hands control to a ReadPresenter created
 * with this activity. The presenter is given the activity itself and reaches the drawer, loading
 * indicator, refresh layout, content list and catalog views through the getters below. Results
 * that come back from screens started for a result are passed straight on to the presenter. The
 * order in onCreate matters: the binding is set first, then the presenter is built, then markReady
 * is called.
 */
package jalvarel.caipu1.ui.read;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.binding.ActivityReadBinding;
import jalvarel.caipu1.AutoRefreshListView;
import jalvarel.caipu1.base.BaseActivity;

// 阅读界面：视图交给ReadPresenter，选字体的结果也交给它
public class ReadActivity extends BaseActivity {

    public ActivityReadBinding binding;
    public ReadPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and set as the content view before the presenter exists, so
        // every getter already returns a real view whenever the presenter asks for one.
        binding = ActivityReadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new ReadPresenter(this);
        presenter.markReady();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter is created in onCreate, which runs before any result can be delivered, so
        // it is never null at this point.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    public DrawerLayout getDrawerLayout() {
        return binding.dlReadActivity;
    }

    public View getLoadingView() {
        return binding.pbLoading;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return binding.srlContent;
    }

    public RecyclerView getContentRecyclerView() {
        return binding.rvContent;
    }

    public AutoRefreshListView getCatalogListView() {
        return binding.chapterList;
    }

    public TextView getSortView() {
        return binding.tvChapterSort;
    }

    public TextView getCatalogTitleView() {
        return binding.tvBookList;
    }

    public View getCatalogLayout() {
        return binding.chapterListView;
    }
}
