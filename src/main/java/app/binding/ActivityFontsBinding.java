/*
 * Binds the font list layout: a list view, a loading progress bar and the included title, each
 * looked up once from the root. inflate always inflates detached, then optionally adds the root to
 * the parent before bind resolves the children. bind fails fast with the name of the first view it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jalvarel.caipu1.R;

@SuppressWarnings("deprecation")
public final class ActivityFontsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView lvFonts;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TitleBaseBinding title;

  public ActivityFontsBinding(@NonNull RelativeLayout rootView, @NonNull ListView lvFonts,
      @NonNull ProgressBar pbLoading, @NonNull TitleBaseBinding title) {
    this.rootView = rootView;
    this.lvFonts = lvFonts;
    this.pbLoading = pbLoading;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFontsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFontsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so bind gets the layout root; the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_fonts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontsBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run list, progress bar, title; each name is recorded before its lookup so the
    // exception can report it.
    missingId: {
      missingId = "lvFonts";
      ListView lvFonts = rootView.findViewById(R.id.lv_fonts);
      if (lvFonts == null) {
        break missingId;
      }

      missingId = "pbLoading";
      ProgressBar pbLoading = rootView.findViewById(R.id.pb_loading);
      if (pbLoading == null) {
        break missingId;
      }

      missingId = "title";
      View title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }
      TitleBaseBinding titleBinding = TitleBaseBinding.bind(title);

      // The root must be a RelativeLayout or this cast throws.
      return new ActivityFontsBinding((RelativeLayout) rootView, lvFonts, pbLoading, titleBinding);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
