package app.medal.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

/** View binding implementation */
public final class TabListBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final AppCompatTextView titleText;

  @NonNull public final AppCompatTextView subtitleText;

  /**
   * Stores views found elsewhere; no lookup or null check happens in this class.
   */
  public TabListBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
