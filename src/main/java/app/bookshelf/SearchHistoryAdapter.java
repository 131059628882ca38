/*
 * Shows search history entries as rows, each displaying the entry's content text. getView inflates
 * the layout given to the constructor only when there is no recycled view, keeps the TextView in a
 * HistoryViewHolder set as the row's tag, and bindView then writes the entry at that position into
 * it.
 */
package app.bookshelf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jalvarel.caipu1.R;

import app.data.db.entity.SearchHistory2;

import java.util.ArrayList;

public class SearchHistoryAdapter extends ArrayAdapter<SearchHistory2> {
    public int layoutResId;

    public SearchHistoryAdapter(Context context, int textViewResourceId, ArrayList<SearchHistory2> objects) {
        super(context, textViewResourceId, objects);
        layoutResId = textViewResourceId;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        HistoryViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new HistoryViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);

            viewHolder.contentView = convertView.findViewById(R.id.tv_history_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HistoryViewHolder) convertView.getTag();
        }
        bindView(position, viewHolder);
        return convertView;
    }

    public class HistoryViewHolder {
        public TextView contentView;
    }

    /**
     * Overwrites the text on every call, so a recycled row never keeps an earlier entry's content.
     */
    public final void bindView(int postion, HistoryViewHolder viewHolder) {
        SearchHistory2 searchHistory = getItem(postion);
        viewHolder.contentView.setText(searchHistory.getContent());
    }
}
