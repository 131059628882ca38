/*
 * Holds the reading screen's views: a drawer containing a chapter list panel and a refreshable
 * content list. inflate builds the layout detached, optionally attaches it, and passes the root to
 * bind. bind finds eight children in a fixed order and throws naming the first missing one. It
 * never returns a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import jalvarel.caipu1.AutoRefreshListView;
import jalvarel.caipu1.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("deprecation")
public final class ActivityReadBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final LinearLayout chapterListView;

  @NonNull
  public final AutoRefreshListView chapterList;

  /**
   * Looked up by id under the root. Because findViewById also checks the view it is called on,
   * this is the same object as rootView if the root itself carries dl_read_activity.
   */
  @NonNull
  public final DrawerLayout dlReadActivity;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SmartRefreshLayout srlContent;

  @NonNull
  public final TextView tvBookList;

  @NonNull
  public final TextView tvChapterSort;

  /**
   * Parameter order differs from field order: dlReadActivity comes second, so positional callers
   * must follow this signature, not the field list.
   */
  public ActivityReadBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout dlReadActivity, @NonNull LinearLayout chapterListView,
      @NonNull AutoRefreshListView chapterList, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvContent, @NonNull SmartRefreshLayout srlContent,
      @NonNull TextView tvBookList, @NonNull TextView tvChapterSort) {
    this.rootView = rootView;
    this.chapterListView = chapterListView;
    this.chapterList = chapterList;
    this.dlReadActivity = dlReadActivity;
    this.pbLoading = pbLoading;
    this.rvContent = rvContent;
    this.srlContent = srlContent;
    this.tvBookList = tvBookList;
    this.tvChapterSort = tvChapterSort;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the drawer root, not the parent.
    View root = inflater.inflate(R.layout.activity_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadBinding bind(@NonNull View rootView) {
    // missingId is set before each lookup so the exception names the view that failed. The names
    // follow the layout ids; for example, a missing ll_chapter_list_view reports llChapterListView
    // although the field is chapterListView.
    String missingId;
    missingId: {
      missingId = "dlReadActivity";
      DrawerLayout dlReadActivity = rootView.findViewById(R.id.dl_read_activity);
      if (dlReadActivity == null) {
        break missingId;
      }

      missingId = "llChapterListView";
      LinearLayout chapterListView = rootView.findViewById(R.id.ll_chapter_list_view);
      if (chapterListView == null) {
        break missingId;
      }

      missingId = "lvChapterList";
      // The id must resolve to AutoRefreshListView; any other widget there throws
      // ClassCastException at this assignment.
      AutoRefreshListView chapterList = rootView.findViewById(R.id.lv_chapter_list);
      if (chapterList == null) {
        break missingId;
      }

      missingId = "pbLoading";
      ProgressBar pbLoading = rootView.findViewById(R.id.pb_loading);
      if (pbLoading == null) {
        break missingId;
      }

      missingId = "rvContent";
      RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
      if (rvContent == null) {
        break missingId;
      }

      missingId = "srlContent";
      SmartRefreshLayout srlContent = rootView.findViewById(R.id.srl_content);
      if (srlContent == null) {
        break missingId;
      }

      missingId = "tvBookList";
      TextView tvBookList = rootView.findViewById(R.id.tv_book_list);
      if (tvBookList == null) {
        break missingId;
      }

      missingId = "tvChapterSort";
      TextView tvChapterSort = rootView.findViewById(R.id.tv_chapter_sort);
      if (tvChapterSort == null) {
        break missingId;
      }

      // The root must be a DrawerLayout for this cast.
      return new ActivityReadBinding((DrawerLayout) rootView, dlReadActivity, chapterListView,
          chapterList, pbLoading, rvContent, srlContent, tvBookList, tvChapterSort);
    }
    // Only reached through a break from the block above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
