/*
 * Binds the bookcase page: a refreshable root holding a drag-sortable book grid and a no-data tips
 * panel. inflate inflates the layout detached, optionally attaches it, and hands the root to bind.
 * bind resolves the three children in order and throws naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jalvarel.caipu1.R;
import jalvarel.caipu1.custom.DragSortGridView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("deprecation")
public final class FragmentBookcaseBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final DragSortGridView bookGrid;

  @NonNull
  public final LinearLayout llNoDataTips;

  /**
   * Found by id below the root. Since findViewById also matches the view it is called on, this is
   * the same object as rootView if the root carries srl_content.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentBookcaseBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull DragSortGridView bookGrid, @NonNull LinearLayout llNoDataTips,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.bookGrid = bookGrid;
    this.llNoDataTips = llNoDataTips;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the SmartRefreshLayout root as the view bind receives.
    View root = inflater.inflate(R.layout.fragment_bookcase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookcaseBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "gvBook";
      // gv_book must inflate as DragSortGridView or this assignment throws ClassCastException.
      DragSortGridView gvBook = rootView.findViewById(R.id.gv_book);
      if (gvBook == null) {
        break missingId;
      }

      missingId = "llNoDataTips";
      LinearLayout llNoDataTips = rootView.findViewById(R.id.ll_no_data_tips);
      if (llNoDataTips == null) {
        break missingId;
      }

      missingId = "srlContent";
      SmartRefreshLayout srlContent = rootView.findViewById(R.id.srl_content);
      if (srlContent == null) {
        break missingId;
      }

      // The root cast requires a SmartRefreshLayout.
      return new FragmentBookcaseBinding((SmartRefreshLayout) rootView, gvBook, llNoDataTips,
          srlContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
