/*
 * Supplies the pages of a reader RecyclerView, one chapter per page, binding its title and content
 * with the font, colour, size and script chosen in the read settings. Binding a page whose chapter
 * has no content calls loadChapter, which tries the ChapterService cache and otherwise fetches the
 * chapter url through BookApi. The neighbouring chapters are loaded the same way but without a
 * holder, so only their content is stored. Each bound page's itemView is tagged with its chapter,
 * and a fetched result is written to a page only while that tag still matches.
 */
package app.reader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import jalvarel.caipu1.R;
import jalvarel.caipu1.custom.MyTextView;

import app.callback.Callback;
import app.data.db.entity.Book;
import app.data.db.entity.Chapter2;
import app.data.service.ChapterService;
import app.model.Font;
import app.model.Language;
import app.settings.ReadSettings;
import app.settings.SettingsManager;
import app.util.StringUtils;
import app.web.BookApi;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import java.util.ArrayList;

public class ReaderPageAdapter  extends RecyclerView.Adapter<ReaderPageAdapter.PageViewHolder> {

    public LayoutInflater inflater;
    public RecyclerView recyclerView;
    public ArrayList<Chapter2> chapters;
    public int layoutResId;

    /**
     * Local chapter store, searched before any network fetch and filled with each successfully
     * fetched chapter.
     */
    public ChapterService cache;

    public OnItemClickListener itemClickListener;
    public View.OnTouchListener touchListener;
    public ReadSettings settings;
    public Context context;
    /**
     * Font for title and content; null means the system default. Rebuilt by updateTypeface from
     * the settings font.
     */
    public Typeface typeface;

    // message 1 shows the loading error tips of the holder passed as obj
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PageViewHolder viewHolder = (PageViewHolder) msg.obj;
                // Only makes the tips visible; tapping them retries the load, as set up in
                // bindView.
                viewHolder.loadingErrorView.setVisibility(View.VISIBLE);
            }

        }
    };

    public ReaderPageAdapter(Context context, int layoutResId, ArrayList<Chapter2> objects, Book book) {
        inflater = LayoutInflater.from(context);
        chapters = objects;
        this.layoutResId = layoutResId;
        this.cache = new ChapterService();
        this.settings= SettingsManager.getReadSettings();
        this.context = context;
        // Must run after settings and context are assigned, because it reads the font from one and
        // the assets from the other.
        updateTypeface();
    }


    @Override
    public int getItemCount() {
        return chapters.size();
    }

    public Chapter2 getChapter(int position){
        return chapters.get(position);
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (recyclerView == null) {
            recyclerView = (RecyclerView) viewGroup;
        }
        View view = inflater.inflate(layoutResId, viewGroup, false);
        PageViewHolder viewHolder = new PageViewHolder(view);
        viewHolder.titleView = view.findViewById(R.id.tv_title);
        viewHolder.contentView = view.findViewById(R.id.tv_content);
        viewHolder.loadingErrorView = view.findViewById(R.id.tv_loading_error_tips);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder viewHolder, int position) {
        bindView(position, viewHolder);
        if (touchListener != null) {
            viewHolder.itemView.setOnTouchListener(touchListener);
        }

        // The listener is read when the click happens, so one set after binding still receives it;
        // the position passed is the one captured at this binding.
        viewHolder.itemView.setOnClickListener(v -> {
            if(itemClickListener != null){
                itemClickListener.onItemClick(viewHolder.itemView, position);
            }
        });
    }

    public final void bindView(int postion, PageViewHolder viewHolder) {
        Chapter2 chapter = getChapter(postion);
        // Both branches set the typeface, so a recycled holder never keeps the font of an earlier
        // binding.
        if(typeface != null){
            viewHolder.contentView.setTypeface(typeface);
            viewHolder.titleView.setTypeface(typeface);
        }else {
            viewHolder.contentView.setTypeface(null);
            viewHolder.titleView.setTypeface(null);
        }

        // Clears error tips left over from an earlier binding of this recycled holder, and marks
        // the chapter it shows now.
        viewHolder.loadingErrorView.setVisibility(View.GONE);
        viewHolder.itemView.setTag(chapter);

       viewHolder.titleView.setText("【"+toDisplayText(chapter.getTitle())+"】");
       if(settings.isDayStyle()) {
            viewHolder.titleView.setTextColor(context.getResources().getColor(settings.getReadWordColor()));
            viewHolder.contentView.setTextColor(context.getResources().getColor(settings.getReadWordColor()));
        }else {
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.sys_night_word));
            viewHolder.contentView.setTextColor(context.getResources().getColor(R.color.sys_night_word));
        }

        // The title is two units larger than the content: a word size of 18 gives a title of 20
        // and content of 18.
        viewHolder.titleView.setTextSize(settings.getReadWordSize()+2);
        viewHolder.contentView.setTextSize(settings.getReadWordSize());

        // retry loading when the error tips are tapped
        viewHolder.loadingErrorView.setOnClickListener(view -> {
            loadChapter(chapter, viewHolder);
        });

        // load the content when it is not cached yet
        if (StringUtils.isEmpty(chapter.getContent())) {
            loadChapter(chapter, viewHolder);
        } else {
            viewHolder.contentView.setText(Html.fromHtml(toDisplayText(chapter.getContent())));
        }

        // preload the neighbouring chapters
        prefetchNext(postion);
        prefetchPrevious(postion);
    }

    /**
     * Rereads the settings and font and rebinds the pages, so changes of style, size, language or
     * font show at once.
     */
    public void refresh(){
        this.settings= SettingsManager.getReadSettings();
        updateTypeface();
        super.notifyDataSetChanged();
    }

    /**
     * Converts only when both conditions hold; traditional language with any other font returns
     * the text unchanged.
     */
    public final String toDisplayText(String content) {
        // convert to traditional characters only with the default font
        return settings.getLanguage() == Language.traditional
                && settings.getFont() == Font.默认字体
                ? ZhConverterUtil.toTraditional(content)
                : content;
    }

    /**
     * The holder is null for prefetches, and then only the chapter object and the cache are
     * updated. A cache hit copies content and id into the chapter at once; a miss returns
     * immediately and leaves the rest to ChapterLoadCallback.
     */
    public final void loadChapter(Chapter2 chapter, PageViewHolder viewHolder) {
        if(viewHolder != null) {
            viewHolder.loadingErrorView.setVisibility(View.GONE);
        }
        // look in the local cache first
        Chapter2 localChapter = cache.findChapter(
                chapter.getBookId(), chapter.getTitle());
        if (localChapter != null
                && !StringUtils.isEmpty(localChapter.getContent())) {
            chapter.setContent(localChapter.getContent());
            chapter.setId(localChapter.getId());
            if(viewHolder != null) {
                // toDisplayText still applies its font check, so traditional language with a
                // non-default font shows the text as stored.
                if(settings.getLanguage() == Language.traditional){
                    viewHolder.contentView.setText(toDisplayText(chapter.getContent()));
                }else {
                    viewHolder.contentView.setText(chapter.getContent());
                }
                viewHolder.loadingErrorView.setVisibility(View.GONE);
            }
        } else {
            // not cached: fetch from the chapter url
            BookApi.fetchUrlContent(
                    chapter.getUrl(),
                    new ChapterLoadCallback(this, chapter, viewHolder));
        }
    }

    /**
     * Receives the result of one fetch for one chapter, together with the holder that was showing
     * it when the fetch began, or null for a prefetch.
     */
    class ChapterLoadCallback implements Callback {

        private final ReaderPageAdapter adapter;
        private final Chapter2 chapter;
        private final PageViewHolder viewHolder;

        ChapterLoadCallback(
                ReaderPageAdapter adapter,
                Chapter2 chapter,
                PageViewHolder viewHolder) {
            this.adapter = adapter;
            this.chapter = chapter;
            this.viewHolder = viewHolder;

        }

        @Override
        public void onSuccess(Object content, int code) {
            // The content is stored in the chapter and the cache even when no page shows it, so a
            // later bind or prefetch finds it without fetching again.
            chapter.setContent((String) content);
            adapter.cache.insertChapter(chapter);
            if(viewHolder != null) {
                // The text is set when the handler runs the updater, and ChapterTextUpdater first
                // checks that the holder still shows this chapter.
                adapter.handler.post(new ChapterTextUpdater(this, content));
            }

        }

        @Override
        public void onError(Exception e) {
            if(viewHolder != null && viewHolder.itemView.getTag() == chapter) {
                // The error tips are shown through message 1; a failed prefetch has no holder and
                // shows nothing, nor does a page recycled for another chapter.
                adapter.handler.sendMessage(
                        adapter.handler.obtainMessage(1, viewHolder));
            }

        }

        /**
         * Writes fetched text into the page; the holder is non-null here because the updater is
         * posted only when a holder was given.
         */
        class ChapterTextUpdater implements Runnable {

            private final ChapterLoadCallback owner;
            private final Object content;

            ChapterTextUpdater(ChapterLoadCallback owner, Object content) {
                this.owner = owner;
                this.content = content;
            }

            @Override
            public void run() {
                // a page recycled for another chapter meanwhile keeps that chapter's text
                if (owner.viewHolder.itemView.getTag() != owner.chapter) {
                    return;
                }
                // The text is converted through toDisplayText when the updater runs, so the
                // language and font settings current at that moment apply.
                owner.viewHolder.contentView.setText(
                        adapter.toDisplayText((String) content));
                owner.viewHolder.loadingErrorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the following chapter without a holder, only when it exists and has no content yet;
     * binding the last page loads nothing here.
     */
    public final void prefetchNext(int postion) {
        if (postion + 1 < getItemCount()) {
            Chapter2 nextChapter = getChapter(postion + 1);
            if (StringUtils.isEmpty(nextChapter.getContent())) {
                loadChapter(nextChapter, null);
            }
        }
    }

    /**
     * Does the same for the preceding chapter; position 0 has none, so nothing is loaded.
     */
    public final void prefetchPrevious(int postion) {
        if (postion > 0) {
            Chapter2 previousChapter = getChapter(postion - 1);
            if (StringUtils.isEmpty(previousChapter.getContent())) {
                loadChapter(previousChapter, null);
            }
        }
    }

    public static class PageViewHolder extends RecyclerView.ViewHolder {

        public MyTextView titleView;
        public MyTextView contentView;
        public TextView loadingErrorView;

        public PageViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A non-default font is created from its asset path on each call; the default font sets the
     * typeface to null, so the views use the system default.
     */
    public final void updateTypeface(){
        if(settings.getFont() == Font.默认字体){
            typeface = null;
        }else {
            typeface = Typeface.createFromAsset(context.getAssets(), settings.getFont().path);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnClickItemListener) {
        this.itemClickListener = mOnClickItemListener;
    }

    public void setOnTouchListener(View.OnTouchListener mOnTouchListener) {
        this.touchListener = mOnTouchListener;
    }
}
