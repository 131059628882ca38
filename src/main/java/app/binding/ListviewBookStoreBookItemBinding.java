/*
 * Binds one row of the book store list: a cover image and name, author and description texts.
 * inflate takes the list's parent so the row gets matching layout params, and leaves attachment to
 * the caller unless attachToParent is true. bind resolves the four children in order and throws on
 * the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jalvarel.caipu1.R;

@SuppressWarnings("deprecation")
public final class ListviewBookStoreBookItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBookImg;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookDesc;

  @NonNull
  public final TextView tvBookName;

  public ListviewBookStoreBookItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBookImg, @NonNull TextView tvBookAuthor, @NonNull TextView tvBookDesc,
      @NonNull TextView tvBookName) {
    this.rootView = rootView;
    this.ivBookImg = ivBookImg;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookDesc = tvBookDesc;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewBookStoreBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the row root is returned even when a parent is
    // given.
    View root = inflater.inflate(R.layout.listview_book_store_book_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewBookStoreBookItemBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId holds the name of the current lookup, so a row lacking both iv_book_img and
    // tv_book_name reports ivBookImg, the earlier check.
    missingId: {
      missingId = "ivBookImg";
      ImageView ivBookImg = rootView.findViewById(R.id.iv_book_img);
      if (ivBookImg == null) {
        break missingId;
      }

      missingId = "tvBookAuthor";
      TextView tvBookAuthor = rootView.findViewById(R.id.tv_book_author);
      if (tvBookAuthor == null) {
        break missingId;
      }

      missingId = "tvBookDesc";
      TextView tvBookDesc = rootView.findViewById(R.id.tv_book_desc);
      if (tvBookDesc == null) {
        break missingId;
      }

      missingId = "tvBookName";
      TextView tvBookName = rootView.findViewById(R.id.tv_book_name);
      if (tvBookName == null) {
        break missingId;
      }

      // The row root must be a LinearLayout for this cast.
      return new ListviewBookStoreBookItemBinding((LinearLayout) rootView, ivBookImg,
          tvBookAuthor, tvBookDesc, tvBookName);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
