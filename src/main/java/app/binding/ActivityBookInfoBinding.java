/*
 * Holds typed references to the views of the book info layout so callers avoid repeated lookups.
 * An instance comes from inflate, which inflates the layout and hands the root to bind, or from
 * calling bind directly on an already inflated root. bind looks up each required child in a fixed
 * order and wraps the nested title include in its own binding type. It throws on the first child
 * it cannot find, so a binding is either complete or not created at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jalvarel.caipu1.R;

@SuppressWarnings("deprecation")
public final class ActivityBookInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnAddBookcase;

  @NonNull
  public final Button btnReadBook;

  @NonNull
  public final ImageView ivBookImg;

  @NonNull
  public final TitleBaseBinding title;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookDesc;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookType;

  public ActivityBookInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddBookcase,
      @NonNull Button btnReadBook, @NonNull ImageView ivBookImg, @NonNull TitleBaseBinding title,
      @NonNull TextView tvBookAuthor, @NonNull TextView tvBookDesc, @NonNull TextView tvBookName,
      @NonNull TextView tvBookType) {
    this.rootView = rootView;
    this.btnAddBookcase = btnAddBookcase;
    this.btnReadBook = btnReadBook;
    this.ivBookImg = ivBookImg;
    this.title = title;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookDesc = tvBookDesc;
    this.tvBookName = tvBookName;
    this.tvBookType = tvBookType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and stays
   * detached; the null parent is never touched because attachToParent is false.
   */
  @NonNull
  public static ActivityBookInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the returned view is the layout's
    // own root, not the parent. The parent is passed only so its layout params apply, and
    // attaching happens manually on the next step.
    View root = inflater.inflate(R.layout.activity_book_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookInfoBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is overwritten before each lookup, so when a break leaves the labeled block it
    // names the first absent view. For example, if tv_book_name and tv_book_type are both missing,
    // the message names only tvBookName because that check runs first.
    missingId: {
      missingId = "btnAddBookcase";
      Button btnAddBookcase = rootView.findViewById(R.id.btn_add_bookcase);
      if (btnAddBookcase == null) {
        break missingId;
      }

      missingId = "btnReadBook";
      Button btnReadBook = rootView.findViewById(R.id.btn_read_book);
      if (btnReadBook == null) {
        break missingId;
      }

      missingId = "ivBookImg";
      ImageView ivBookImg = rootView.findViewById(R.id.iv_book_img);
      if (ivBookImg == null) {
        break missingId;
      }

      missingId = "title";
      View title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }
      // The included title view is wrapped in its own binding type rather than kept as a raw View.
      TitleBaseBinding titleBinding = TitleBaseBinding.bind(title);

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

      missingId = "tvBookType";
      TextView tvBookType = rootView.findViewById(R.id.tv_book_type);
      if (tvBookType == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBookInfoBinding((LinearLayout) rootView, btnAddBookcase, btnReadBook,
          ivBookImg, titleBinding, tvBookAuthor, tvBookDesc, tvBookName, tvBookType);
    }
    // Reached only through a break, that is, when a required view was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
