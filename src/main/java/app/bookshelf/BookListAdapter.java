/*
 * Fills list rows with a book's cover, name, author, description, type and source label. getView
 * inflates a row only when no recycled view is given, keeps its child views in a BookViewHolder
 * stored as the row's tag, and then bindView copies the book at that position into them. Glide
 * loads the cover asynchronously and shows the same placeholder image while loading and on
 * failure.
 */
package app.bookshelf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jalvarel.caipu1.R;

import app.data.db.entity.Book;
import app.model.BookSource;
import app.util.StringUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class BookListAdapter  extends ArrayAdapter<Book> {
    /**
     * This is the resource id passed to the constructor and is inflated for every new row, so that
     * layout must contain all six view ids looked up in getView.
     */
    public int layoutResId;

    public BookListAdapter(Context context, int textViewResourceId, List<Book> objects) {
        super(context, textViewResourceId, objects);
        layoutResId = textViewResourceId;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        BookViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new BookViewHolder();

            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);

            viewHolder.coverView = convertView.findViewById(R.id.iv_book_img);
            viewHolder.nameView = convertView.findViewById(R.id.tv_book_name);
            viewHolder.authorView = convertView.findViewById(R.id.tv_book_author);
            viewHolder.descView = convertView.findViewById(R.id.tv_book_desc);
            viewHolder.typeView = convertView.findViewById(R.id.tv_book_type);
            viewHolder.sourceView = convertView.findViewById(R.id.tv_book_source);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder set as its tag when it was first inflated,
            // so the view lookups are not repeated.
            viewHolder = (BookViewHolder) convertView.getTag();
        }
        bindView(position, viewHolder);
        return convertView;
    }

    public class BookViewHolder {
        public ImageView coverView;
        public TextView nameView;
        public TextView descView;
        public TextView authorView;
        public TextView typeView;
        public TextView sourceView;
    }

    /**
     * Runs on every getView call, including for recycled rows, and overwrites every view the
     * holder shows, so a row never keeps data from the book it showed before; the source label
     * comes from BookSource.fromString applied to the stored source string.
     */
    public final void bindView(int postion, BookViewHolder viewHolder) {
        Book book = getItem(postion);
        // an empty url makes the loader fall back to the placeholder image
        if (StringUtils.isEmpty(book.getImgUrl())) {
            book.setImgUrl("");
        }
        Glide.with(getContext()).load(book.getImgUrl())
                .placeholder(R.mipmap.no_image)
                .error(R.mipmap.no_image)
                .into(viewHolder.coverView);
        viewHolder.nameView.setText(book.getName());
        viewHolder.sourceView.setText(BookSource.fromString(book.getSource()).text);
        viewHolder.descView.setText(book.getDesc());
        viewHolder.authorView.setText(book.getAuthor());
        viewHolder.typeView.setText(book.getType());
    }
}
