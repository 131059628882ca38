/*
 * Collects the search screen's views: the key input and confirm text, the history panel with its
 * list and clear control, the suggestion panel with its tag group, the result list, a progress bar
 * and the title include. inflate creates the layout detached and optionally attaches it before
 * bind resolves every child in order. Any absent child stops binding with an exception naming it,
 * so callers get either a complete binding or none.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jalvarel.caipu1.R;

import me.gujun.android.taggroup.TagGroup;

@SuppressWarnings("deprecation")
public final class ActivitySearchBookBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout clearHistoryLayout;

  @NonNull
  public final EditText etSearchKey;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final ListView historyList;

  @NonNull
  public final LinearLayout llSuggestBooksView;

  @NonNull
  public final ListView lvSearchBooksList;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TagGroup suggestBookTags;

  @NonNull
  public final TitleBaseBinding title;

  @NonNull
  public final TextView tvSearchConform;

  /**
   * Parameter order differs from field order and includes llRefreshSuggestBooks, so calls must
   * follow this signature exactly.
   */
  public ActivitySearchBookBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearchKey, @NonNull LinearLayout clearHistoryLayout,
      @NonNull LinearLayout historyLayout, @NonNull LinearLayout llRefreshSuggestBooks,
      @NonNull LinearLayout llSuggestBooksView, @NonNull ListView historyList,
      @NonNull ListView lvSearchBooksList, @NonNull ProgressBar pbLoading,
      @NonNull TagGroup suggestBookTags, @NonNull TitleBaseBinding title,
      @NonNull TextView tvSearchConform) {
    this.rootView = rootView;
    this.clearHistoryLayout = clearHistoryLayout;
    this.etSearchKey = etSearchKey;
    this.historyLayout = historyLayout;
    this.historyList = historyList;
    this.llSuggestBooksView = llSuggestBooksView;
    this.lvSearchBooksList = lvSearchBooksList;
    this.pbLoading = pbLoading;
    this.suggestBookTags = suggestBookTags;
    this.title = title;
    this.tvSearchConform = tvSearchConform;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot false keeps the layout root as the
    // returned view.
    View root = inflater.inflate(R.layout.activity_search_book, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBookBinding bind(@NonNull View rootView) {
    // Each lookup first records its name in missingId, and a break then leaves the label with that
    // name. Names follow the layout ids, so a missing lv_history_list reports lvHistoryList rather
    // than the field name historyList.
    String missingId;
    missingId: {
      missingId = "etSearchKey";
      EditText etSearchKey = rootView.findViewById(R.id.et_search_key);
      if (etSearchKey == null) {
        break missingId;
      }

      missingId = "llClearHistory";
      LinearLayout clearHistoryLayout = rootView.findViewById(R.id.ll_clear_history);
      if (clearHistoryLayout == null) {
        break missingId;
      }

      missingId = "llHistoryView";
      LinearLayout historyLayout = rootView.findViewById(R.id.ll_history_view);
      if (historyLayout == null) {
        break missingId;
      }

      missingId = "llRefreshSuggestBooks";
      // This view must be present for bind to succeed; its absence aborts binding like any other
      // required child.
      LinearLayout llRefreshSuggestBooks = rootView.findViewById(R.id.ll_refresh_suggest_books);
      if (llRefreshSuggestBooks == null) {
        break missingId;
      }

      missingId = "llSuggestBooksView";
      LinearLayout llSuggestBooksView = rootView.findViewById(R.id.ll_suggest_books_view);
      if (llSuggestBooksView == null) {
        break missingId;
      }

      missingId = "lvHistoryList";
      ListView historyList = rootView.findViewById(R.id.lv_history_list);
      if (historyList == null) {
        break missingId;
      }

      missingId = "lvSearchBooksList";
      ListView lvSearchBooksList = rootView.findViewById(R.id.lv_search_books_list);
      if (lvSearchBooksList == null) {
        break missingId;
      }

      missingId = "pbLoading";
      ProgressBar pbLoading = rootView.findViewById(R.id.pb_loading);
      if (pbLoading == null) {
        break missingId;
      }

      missingId = "tgSuggestBook";
      // tg_suggest_book must be a TagGroup; another widget type there throws ClassCastException.
      TagGroup suggestBookTags = rootView.findViewById(R.id.tg_suggest_book);
      if (suggestBookTags == null) {
        break missingId;
      }

      missingId = "title";
      View title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }
      // The title lookup precedes tvSearchConform, so if both are missing the error names title.
      TitleBaseBinding titleBinding = TitleBaseBinding.bind(title);

      missingId = "tvSearchConform";
      TextView tvSearchConform = rootView.findViewById(R.id.tv_search_conform);
      if (tvSearchConform == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout. Arguments are passed in constructor order, which
      // differs from the lookup order.
      return new ActivitySearchBookBinding((RelativeLayout) rootView, etSearchKey,
          clearHistoryLayout, historyLayout, llRefreshSuggestBooks, llSuggestBooksView,
          historyList, lvSearchBooksList, pbLoading, suggestBookTags, titleBinding,
          tvSearchConform);
    }
    // Reached only after a break; missingId then holds the first required view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
