/*
 * Shows a short detail list for the host activity: a description row at position 0 and a keyword
 * row at position 1. It has no loader of its own. On each refresh it pulls strings from a
 * DataProvider, which another fragment must install through setDataProvider before the first
 * refresh runs. initData starts a refresh, and onRefresh waits 500 ms, replaces items with the
 * provider's data and redraws. Load-more is wired to the list but does nothing.
 */
package app.list;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jalvarel.caipu1.R;
import jalvarel.caipu1.SApplicationController;
import jalvarel.caipu1.base.BaseActivity;
import jalvarel.caipu1.SthreelistActivitygv;

import com.android.volley.toolbox.ImageLoader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;

import app.webview.ItemDividerDecoration;
import app.json.SpaceItemDecoration;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DetailInfoFragment extends BaseListFragment implements XRecyclerView.LoadingListener {
    /**
     * Strings from the provider. Index 1 feeds the keyword row, while the description row reads
     * from the host instead.
     */
    public List<String> items = new ArrayList<>();
    public XRecyclerView recyclerView;
    public CommonAdapter<String> adapter;
    public Handler handler = new Handler();
    public BaseActivity activity;
    public ImageLoader imageLoader;
    /**
     * Must be non-null by the time loadData runs, or the refresh throws NullPointerException.
     */
    public DataProvider provider;

    public DetailInfoFragment() {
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
        // Layout id 0 is passed and onCreateViewHolder inflates its own layouts for view types 0
        // and 1; other types fall back to the base adapter.
        adapter = new CommonAdapter<String>(getActivity(), 0, items) {
            public LayoutInflater inflater;
            public Context context;

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The context and inflater are cached when the first holder is created and reused
                // for later rows.
                if (context == null) {
                    context = parent.getContext();
                }
                if (inflater == null) {
                    inflater = LayoutInflater.from(context);
                }
                if (viewType == 0) {
                    View view = inflater.inflate(R.layout.three_miaosuitem, parent, false);
                    return new DescriptionHolder(context, view);
                } else if (viewType == 1) {
                    View view = inflater.inflate(R.layout.three_guanjianziitem, parent, false);
                    return new KeywordHolder(context, view);
                }
                return super.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
                super.onAttachedToRecyclerView(recyclerView);
                // The host must be a BaseActivity, or this cast throws when the adapter
                // attaches.
                activity = (BaseActivity) getActivity();
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                // Stops before binding past the data; with an empty list, nothing is bound.
                if (position >= items.size()) {
                    return;
                }
                // Position 0 shows the host's description, cast to SthreelistActivitygv, rather
                // than items.get(0). Position 1 fills all three keyword views with items.get(1).
                // Other positions bind nothing.
                switch (position) {
                    case 0:
                        if (holder instanceof DescriptionHolder) {
                            ((DescriptionHolder) holder).descriptionText.setText(((SthreelistActivitygv) getActivity()).getDescription());
                        }
                        break;
                    case 1:
                        if (holder instanceof KeywordHolder) {
                            ((KeywordHolder) holder).keywordOne.setText(items.get(1));
                            ((KeywordHolder) holder).keywordTwo.setText(items.get(1));
                            ((KeywordHolder) holder).keywordThree.setText(items.get(1));
                        }
                        break;
                }
            }

            @Override
            public int getItemViewType(int position) {
                // Positions 0 and 1 map to the description and keyword layouts. From position 2
                // on, the base adapter decides the type, so a third string would get neither
                // custom holder.
                switch (position) {
                    case 0:
                        return 0;
                    case 1:
                        return 1;
                    case 2:
                    default:
                        return super.getItemViewType(position);
                }
            }

            @Override
            public int getItemCount() {
                return super.getItemCount();
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);
    }


    public class DescriptionHolder extends ViewHolder {
        public TextView descriptionText;

        public DescriptionHolder(Context context, View itemView) {
            super(context, itemView);
            descriptionText = itemView.findViewById(R.id.moremiaosuitem);
        }
    }

    /**
     * Holds the keyword layout's three text views, looked up once when the holder is created.
     */
    public class KeywordHolder extends ViewHolder implements View.OnClickListener {
        public TextView keywordOne, keywordTwo, keywordThree;

        public KeywordHolder(Context context, View itemView) {
            super(context, itemView);
            keywordOne = itemView.findViewById(R.id.moreguanjzitem);
            keywordTwo = itemView.findViewById(R.id.moreguanjzitem1);
            keywordThree = itemView.findViewById(R.id.moreguanjzitem2);
        }

        @Override
        public void onClick(View v) {
            v.getId();
        }
    }

    @Override
    public void initData() {
        // Starts the list's refresh, which leads to onRefresh.
        recyclerView.refresh();
    }

    @Override
    public void onRefresh() {
        // Delays the rebuild by 500 ms on the main-thread handler, so the provider's data is read
        // at that point, not when the pull begins.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Every refresh replaces the strings with the provider's, then redraws the rows.
                loadData();
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {

    }

    public final void loadData() {
        // Clears before adding, so repeated refreshes never duplicate rows. If the provider
        // returns an empty list, both rows disappear.
        items.clear();
        items.addAll(provider.getData());
    }

    /**
     * Replaces any earlier provider; the next refresh reads from the new one.
     */
    public void setDataProvider(DataProvider listener) {
        this.provider = listener;
    }

    /**
     * Supplies the strings for the list in order: row 0, then row 1, the way ChapterListFragment
     * builds them.
     */
    public interface DataProvider {
        List<String> getData();

    }
}
