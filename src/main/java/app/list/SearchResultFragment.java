/*
 * Lists search results for the first keyword of the host SSearchActivity, with pull-to-refresh,
 * paged loading and a footer row that shows when results run out. A refresh waits 500 ms, then
 * asks ChapterLoader for offset 0; load-more asks from the current result count. The loader
 * callback replaces or extends items and redraws. The adapter reports one extra row so that the
 * last position becomes the footer, whose text view the fragment keeps in loadText. Tapping a
 * result opens FoodDetailActivitygv with that result's image URL, name and summary.
 */
package app.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import jalvarel.caipu1.FoodDetailActivitygv;
import jalvarel.caipu1.R;
import jalvarel.caipu1.SApplicationController;
import jalvarel.caipu1.SSearchActivity;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.webview.ItemDividerDecoration;
import app.json.ChapterLoader;
import app.json.SpaceItemDecoration;
import app.net.category.AudioBook;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseListFragment implements XRecyclerView.LoadingListener {
    public XRecyclerView recyclerView;
    public CommonAdapter<AudioBook> adapter;
    public List<AudioBook> items = new ArrayList<>();
    public Handler handler = new Handler();
    public SSearchActivity activity;
    public ChapterLoader contentLoader;
    public ImageLoader imageLoader;
    public TextView loadText = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casts the host, so attaching to another activity type throws ClassCastException.
        this.activity = (SSearchActivity) getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_page;
    }

    @Override
    public void initViews() {
        recyclerView = rootView.findViewById(R.id.recyclerview);

        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        recyclerView.addItemDecoration(new ItemDividerDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (imageLoader == null) {
            imageLoader = SApplicationController.getInstance().getImageLoader();
        }
        //搜索初始化
        contentLoader = new ChapterLoader(getActivity());
        // The callback is set before the first refresh. It uses adapter, which is assigned below,
        // so results must arrive after initViews returns.
        contentLoader.setCallback(new ChapterLoader.LoadCallback() {
            @Override
            public void onLoaded(List<AudioBook> result) {
                // The first page replaces whatever is already listed.
                items.clear();
                items.addAll(result);
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
                activity.setLoadFinished(true);
                activity.setLoading(false);
                // A first page with fewer than 10 results is treated as the last one: 7 results
                // mark the footer complete at once, while exactly 10 leave it open for load-more.
                if (result.size() < 10) {
                    if (loadText != null)
                        loadText.setText("加载完成");
                }
            }

            @Override
            public void onMoreLoaded(List<AudioBook> result) {
                items.addAll(result);
                // An empty page means nothing is left, so the footer, if created, shows the
                // completion text.
                if (result.size() == 0) {
                    if (loadText != null)
                        loadText.setText("加载完成");
                }
                adapter.notifyDataSetChanged();
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onFailed() {
                // On failure the rows stay, the refresh indicator stops and the host's loading
                // flags clear; each reference is null-checked.
                if (adapter != null) adapter.notifyDataSetChanged();
                if (recyclerView != null) recyclerView.refreshComplete();
                if (activity != null) {
                    activity.setLoadFinished(true);
                    activity.setLoading(false);
                }
            }
        });

        adapter = new CommonAdapter<AudioBook>(getActivity(), R.layout.item, items) {
            @Override
            public int getItemCount() {
                return items.size() + 1;// 多加1个底部按钮item
            }

            // The extra row sits at index items.size(): with 3 results, positions 0 to 2 are
            // results and position 3 gets type 1, the footer.
            @Override
            public int getItemViewType(int position) {
                if (position == items.size()) {
                    return 1;
                }
                return super.getItemViewType(position);
            }// 底部布局

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == 1) {
                    // Creating the footer also stores its text view in loadText through
                    // FooterHolder.
                    View view = View.inflate(getActivity(), R.layout.wrecyclerview_footer, null);
                    return new FooterHolder(SearchResultFragment.this.getActivity(), view);
                }
                return super.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                // The footer position has no result to bind, so only positions below items.size()
                // are filled.
                if (position < items.size()) {
                    holder.setText(R.id.itemtitle, items.get(position).getName());
                    holder.setText(R.id.itemmiaosu, items.get(position).getJianjie());
                    NetworkImageView networkImageView = holder.itemView.findViewById(R.id.itemImageNetworkGrid);
                    // Images load through the shared application ImageLoader fetched in initViews.
                    networkImageView.setImageUrl(items.get(position).getImgurl(), imageLoader);
                    //进行详细信息的查看，注意完整的信息均被传入
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), FoodDetailActivitygv.class);
                            intent.putExtra("tupian", items.get(position).getImgurl());
                            intent.putExtra("book", items.get(position).getName());
                            intent.putExtra("jianjie", items.get(position).getJianjie());
                            startActivity(intent);
                        }
                    });
                }
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);
    }

    @Override
    public void initData() {
        recyclerView.refresh();
    }

    @Override
    public void onRefresh() {
        // After 500 ms on the main thread, clears the host's finished flag and starts the
        // first-page load.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.setLoadFinished(false);
                loadData();
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {
        // The offset is the current result count, not counting the footer row: with 20 results
        // listed, the request starts at "20". The other arguments match loadData.
        contentLoader.loadMore("", "", activity.keywords[0], "4", Integer.toString(items.size()));
    }

    /**
     * Gives the fragment the footer's text view so both load callbacks can mark it complete; until
     * a footer is created, loadText stays null.
     */
    public class FooterHolder extends ViewHolder {

        public FooterHolder(Context context, View itemView) {
            super(context, itemView);
            loadText = itemView.findViewById(R.id.loadtext);
        }
    }


    public final void loadData() {
        // Only the first keyword is searched, from offset "0", so keywords must hold at least one
        // entry; results come back in onLoaded.
        contentLoader.load("", "", activity.keywords[0], "4", "0");
    }
}
