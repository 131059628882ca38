/*
 * Shows a book's chapter list in a pull-to-refresh, load-more list hosted by SthreelistActivitygv,
 * and opens the reader on a tapped chapter. A pull or initData leads to onRefresh, which waits 500
 * ms and then asks ChapterLoader for the first page. onLoadMore asks for the next page, using the
 * current row count as the offset. The loader's callback replaces or extends the shared items
 * list, redraws the adapter and updates the host's loading flags. initViews also gives the host's
 * first fragment a provider that builds its detail rows from these items, so both tabs read the
 * same list.
 */
package app.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jalvarel.caipu1.R;
import jalvarel.caipu1.SApplicationController;
import jalvarel.caipu1.SthreelistActivitygv;
import jalvarel.caipu1.ui.read.ReadActivity;

import com.android.volley.toolbox.ImageLoader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.webview.ActivityTracker;
import app.webview.ItemDividerDecoration;
import app.json.ChapterLoader;
import app.json.SpaceItemDecoration;
import app.net.category.AudioBook;
import app.data.db.entity.Book;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChapterListFragment extends BaseListFragment implements XRecyclerView.LoadingListener {
    public XRecyclerView recyclerView;
    public CommonAdapter<AudioBook> adapter;
    /**
     * Rows for the adapter, filled by the loader callbacks and read by the detail tab's provider.
     * The adapter holds this same list instance, so it is changed in place and never reassigned.
     */
    public List<AudioBook> items = new ArrayList<>();
    public Handler handler = new Handler();
    public SthreelistActivitygv activity;
    //章节里面会需要book对象来进行阅读的初始化
    public Book book;
    public ChapterLoader contentLoader;
    public ImageLoader imageLoader;
    /**
     * Footer text view, set by FooterHolder. It stays null until a footer row is created, so the
     * callbacks check it before writing.
     */
    public TextView loadText = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casts the host, so attaching to any other activity type throws ClassCastException here.
        this.activity = (SthreelistActivitygv) getActivity();
        new ActivityTracker(getActivity());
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
        // The callback is registered before any load starts. It refers to adapter, which is only
        // assigned further down, so a load must not complete before initViews returns.
        contentLoader = new ChapterLoader(getActivity());
        //通过callback获得response对象
        contentLoader.setCallback(new ChapterLoader.LoadCallback() {
            @Override
            public void onLoaded(List<AudioBook> result) {
                // The first page replaces the rows already listed.
                items.clear();
                items.addAll(result);
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
                // Marks the host as finished and no longer loading; onRefresh cleared the finished
                // flag before this load began.
                activity.setLoadFinished(true);
                activity.setLoading(false);
            }

            @Override
            public void onMoreLoaded(List<AudioBook> result) {
                items.addAll(result);
                // An empty page means there is nothing more to fetch, so the footer, if created,
                // shows the completion text while the row count stays the same.
                if (result.size() == 0) {
                    if (loadText != null)
                        loadText.setText("加载完成");
                }
                adapter.notifyDataSetChanged();
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onFailed() {
                // On failure the rows already listed stay, the refresh indicator stops and the
                // host's loading flags clear; each object is null-checked before use.
                if (adapter != null) adapter.notifyDataSetChanged();
                if (recyclerView != null) recyclerView.refreshComplete();
                if (activity != null) {
                    activity.setLoadFinished(true);
                    activity.setLoading(false);
                }
            }
        });
        //设置详细信息的界面item
        ((DetailInfoFragment) activity.fragments.get(0)).setDataProvider(new DetailInfoFragment.DataProvider() {
            @Override
            public List<String> getData() {
                List<String> datazuhe = new ArrayList<>();
                // With no chapters, the detail tab gets an empty list. Otherwise it gets the
                // host's description (row 0), then the detail text of the chapter at the host's
                // selection index (row 1), which must be below items.size().
                if (items.size() >= 1) {
                    datazuhe.add(activity.getDescription());
                    datazuhe.add(items.get(activity.selection.index).getXiangqing());
                }
                return datazuhe;
            }
        });
        // A third decoration, added after the spacing and custom divider ones, so each row gets
        // all three.
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);

        // The adapter shares the items list, so calling notifyDataSetChanged after each change to
        // items is what updates the screen.
        adapter = new CommonAdapter<AudioBook>(getActivity(), R.layout.threeitem, items) {
            @Override
            public int getItemViewType(int position) {
                if (position == items.size()) {
                    return 1;
                }
                return super.getItemViewType(position);
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == 1) {
                    View view = View.inflate(getActivity(), R.layout.wrecyclerview_footer, null);
                    return new FooterHolder(getActivity(), view);
                }
                return super.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                //完全使用list的结构，没有存在item参数
                if (position < items.size()) {
                    holder.setText(R.id.itemtitle, items.get(position).getTitle());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each tap builds a new Book for the reader, and setHisttoryChapterNum
                            // stores the tapped index; for example, tapping the fourth row passes
                            // 3.
                            book = new Book();
                            book.setChapterUrl("https://www.xxbqg.com/book_84747/");
                            book.setSource("biquge");
                            book.setName(activity.bookName);
                            book.setHisttoryChapterNum(position);
                            Intent intent = new Intent(getActivity(), ReadActivity.class);
                            intent.putExtra("book", book);
                            intent.putExtra("lposition", position);
                            // The whole chapter list is sent with the tapped index. The cast works
                            // because items is an ArrayList.
                            intent.putExtra("dataList", (Serializable) items);
                            getActivity().startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);
    }

    @Override
    public void initData() {
        // Starts the list's refresh, which leads to onRefresh and the first page load.
        recyclerView.refresh();
    }

    @Override
    public void onRefresh() {
        // The load starts 500 ms after the pull, on the main-thread handler. The host's finished
        // flag is cleared first, so it reads false while the request is out.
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
        // The offset is the number of rows already shown: with 20 chapters listed, the request
        // starts at "20". The other arguments match loadData.
        contentLoader.loadMore("", "", activity.bookName, "3", Integer.toString(items.size()));
    }

    /**
     * Creating a footer holder stores its text view in the fragment's loadText, so the load
     * callbacks can later change the footer text.
     */
    public class FooterHolder extends ViewHolder {

        public FooterHolder(Context context, View itemView) {
            super(context, itemView);
            loadText = itemView.findViewById(R.id.loadtext);
        }
    }

    public final void loadData() {
        // Always requests from offset "0"; the result arrives in onLoaded, which replaces the
        // list.
        contentLoader.load("", "", activity.bookName, "3", "0");
    }
}
