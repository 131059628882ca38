/*
 * Holds the book store page's views: a progress bar, a refreshable container and two recycler
 * lists, one for books and one for types. Only the three-argument inflate exists, so callers pass
 * the parent and decide attachment themselves. bind resolves the four children in order and throws
 * naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import jalvarel.caipu1.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("deprecation")
public final class FragmentBookStoreBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bookList;

  @NonNull
  public final RecyclerView typeList;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The constructor takes loadingBar before the lists, unlike the field order; bind passes its
   * arguments in this order.
   */
  public FragmentBookStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loadingBar, @NonNull RecyclerView bookList,
      @NonNull RecyclerView typeList, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.bookList = bookList;
    this.typeList = typeList;
    this.loadingBar = loadingBar;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_book_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookStoreBinding bind(@NonNull View rootView) {
    String missingId;
    // Error names follow the layout ids; for example, a missing rv_type_list reports rvTypeList
    // though the field is typeList.
    missingId: {
      missingId = "pbLoading";
      ProgressBar pbLoading = rootView.findViewById(R.id.pb_loading);
      if (pbLoading == null) {
        break missingId;
      }

      missingId = "rvBookList";
      RecyclerView rvBookList = rootView.findViewById(R.id.rv_book_list);
      if (rvBookList == null) {
        break missingId;
      }

      missingId = "rvTypeList";
      RecyclerView rvTypeList = rootView.findViewById(R.id.rv_type_list);
      if (rvTypeList == null) {
        break missingId;
      }

      missingId = "srlBookList";
      SmartRefreshLayout srlBookList = rootView.findViewById(R.id.srl_book_list);
      if (srlBookList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast.
      return new FragmentBookStoreBinding((RelativeLayout) rootView, pbLoading, rvBookList,
          rvTypeList, srlBookList);
    }

    // Reached only through a break; the message carries the id name recorded last.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
