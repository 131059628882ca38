/*
 * Resolves the main screen's views once and keeps them as final fields. inflate creates the layout
 * detached, optionally adds it to a given parent, and passes the root to bind. bind checks seven
 * children in a fixed order and constructs the binding only when all are present; otherwise it
 * throws naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import jalvarel.caipu1.R;
import jalvarel.caipu1.custom.CircleImageView;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of activity_main_book: the avatar, the tab menu, the pager and the two title rows.
 */
@SuppressWarnings("deprecation")
public final class ActivityMainBookBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout rlCommonTitle;

  @NonNull
  public final RelativeLayout rlEditTitile;

  @NonNull
  public final TabLayout tlTabMenu;

  @NonNull
  public final TextView tvEditFinish;

  @NonNull
  public final ViewPager vpContent;

  public ActivityMainBookBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull ImageView ivSearch,
      @NonNull RelativeLayout rlCommonTitle, @NonNull RelativeLayout rlEditTitile,
      @NonNull TabLayout tlTabMenu, @NonNull TextView tvEditFinish, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.ivSearch = ivSearch;
    this.rlCommonTitle = rlCommonTitle;
    this.rlEditTitile = rlEditTitile;
    this.tlTabMenu = tlTabMenu;
    this.tvEditFinish = tvEditFinish;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent; attachToParent false means the null parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the returned view is the layout root; attaching,
    // when asked for, is done manually next.
    View root = inflater.inflate(R.layout.activity_main_book, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBookBinding bind(@NonNull View rootView) {
    // The labeled block replaces a chain of nested ifs. Each lookup writes its name into missingId
    // first, so breaking out leaves the name of the failed lookup for the exception. For example,
    // a layout lacking only vp_content passes six checks and reports vpContent.
    String missingId;
    missingId: {
      missingId = "civAvatar";
      // findViewById's generic result is cast to the declared type at this assignment, so a widget
      // other than CircleImageView under civ_avatar throws ClassCastException.
      CircleImageView civAvatar = rootView.findViewById(R.id.civ_avatar);
      if (civAvatar == null) {
        break missingId;
      }

      missingId = "ivSearch";
      ImageView ivSearch = rootView.findViewById(R.id.iv_search);
      if (ivSearch == null) {
        break missingId;
      }

      missingId = "rlCommonTitle";
      RelativeLayout rlCommonTitle = rootView.findViewById(R.id.rl_common_title);
      if (rlCommonTitle == null) {
        break missingId;
      }

      missingId = "rlEditTitile";
      RelativeLayout rlEditTitile = rootView.findViewById(R.id.rl_edit_titile);
      if (rlEditTitile == null) {
        break missingId;
      }

      missingId = "tlTabMenu";
      TabLayout tlTabMenu = rootView.findViewById(R.id.tl_tab_menu);
      if (tlTabMenu == null) {
        break missingId;
      }

      missingId = "tvEditFinish";
      TextView tvEditFinish = rootView.findViewById(R.id.tv_edit_finish);
      if (tvEditFinish == null) {
        break missingId;
      }

      missingId = "vpContent";
      ViewPager vpContent = rootView.findViewById(R.id.vp_content);
      if (vpContent == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout; the children found above are passed in the
      // constructor's parameter order.
      return new ActivityMainBookBinding((LinearLayout) rootView, civAvatar, ivSearch,
          rlCommonTitle, rlEditTitile, tlTabMenu, tvEditFinish, vpContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
