/*
 * Holds a scrolling screen's views: a ScrollView root, a content view, and two nested bindings,
 * all set once in the constructor. getRoot returns the ScrollView, so the whole scroll container
 * is what gets attached.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LuckyProClickListener implements ViewBinding {
  @NonNull
  public final ScrollView rootScroll;

  @NonNull
  public final View contentView;

  @NonNull
  public final InputFormBinding formBinding;

  @NonNull
  public final ContainerBinding contentBinding;

  public LuckyProClickListener(@NonNull ScrollView rootScroll, @NonNull View contentView,
      @NonNull InputFormBinding formBinding, @NonNull ContainerBinding contentBinding) {
    this.rootScroll = rootScroll;
    this.contentView = contentView;
    this.formBinding = formBinding;
    this.contentBinding = contentBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootScroll;
  }
}
