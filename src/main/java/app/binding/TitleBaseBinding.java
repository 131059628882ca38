/*
 * Wraps only the root view of the title bar layout and holds no references to child views. bind
 * stores the given view, and getRoot returns that same view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the title bar included with the id title (layout title_base).
 */
public final class TitleBaseBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private TitleBaseBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBaseBinding bind(@NonNull View rootView) {
    // No child ids are looked up here, so binding needs nothing from the layout beyond the root
    // view itself.
    return new TitleBaseBinding(rootView);
  }
}
