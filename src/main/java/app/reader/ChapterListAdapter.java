/*
 * Lists a book's chapters as bracketed titles, colours them from the read settings and marks the
 * chapter being read in red. The settings are read once at construction and again on every
 * notifyDataSetChanged, so callers change the colours by updating the settings and then notifying.
 * setSelectedPosition only stores the position; the highlight appears once rows are rebound.
 */
package app.reader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jalvarel.caipu1.R;

import app.data.db.entity.Chapter2;
import app.settings.ReadSettings;
import app.settings.SettingsManager;

import java.util.ArrayList;

public class ChapterListAdapter extends ArrayAdapter<Chapter2> {
    public int layoutResId;
    public int selectedPosition = -1; // position of the chapter currently being read

    public ReadSettings settings;

    public ChapterListAdapter(Context context, int textViewResourceId, ArrayList<Chapter2> objects) {
        super(context, textViewResourceId, objects);
        layoutResId = textViewResourceId;
        settings = SettingsManager.getReadSettings();
    }

    @Override
    public void notifyDataSetChanged() {
        // Reloads the settings before the list redraws, so rows bound after this call use the
        // current day or night style.
        settings = SettingsManager.getReadSettings();
        super.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ChapterViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ChapterViewHolder();

            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);


            viewHolder.titleView = convertView.findViewById(R.id.tv_chapter_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChapterViewHolder) convertView.getTag();
        }
        bindView(position, viewHolder);
        return convertView;
    }

    public class ChapterViewHolder {
        public TextView titleView;
    }

    public final void bindView(int postion, ChapterViewHolder viewHolder) {
        Chapter2 chapter = getItem(postion);
        viewHolder.titleView.setText("【"+chapter.getTitle()+"】");

        // Day style uses the configured word colour resource; night style uses a fixed night
        // colour.
        if(settings.isDayStyle()) {
            viewHolder.titleView.setTextColor(
                    getContext().getResources().getColor(settings.getReadWordColor()));
        }else {
            viewHolder.titleView.setTextColor(
                    getContext().getResources().getColor(R.color.sys_night_word));
        }

        // highlight the chapter currently being read
        if(postion == selectedPosition){
            viewHolder.titleView.setTextColor(
                    getContext().getResources().getColor(R.color.sys_dialog_setting_word_red));
        }

    }

    /**
     * Takes effect only when rows are rebound, for example after notifyDataSetChanged; -1 clears
     * the highlight because no position matches it.
     */
    public void setSelectedPosition(int curChapterPosition) {
        this.selectedPosition = curChapterPosition;
    }
}
