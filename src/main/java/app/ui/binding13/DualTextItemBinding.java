/*
 * Holds references to the four views of a two-line list item with a divider, so callers reach them
 * without lookups. The constructor only stores them; note that it takes the divider first and the
 * root layout last. getRoot returns the ConstraintLayout as the item's root view.
 */
package app.ui.binding13;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DualTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final View divider;

  /**
   * initialize.
   *
   * @param divider View
   * @param titleView TextView
   * @param subtitleView TextView
   * @param rootLayout RootLayout
   */
  public DualTextItemBinding(
      @NonNull View divider,
      @NonNull AppCompatTextView titleView,
      @NonNull AppCompatTextView subtitleView,
      @NonNull ConstraintLayout rootLayout) {
    this.rootLayout=rootLayout;
    this.titleView=titleView;
    this.subtitleView=subtitleView;
    this.divider=divider;
  }

  /**
   * get root view.
   */
  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
