package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * 列表面板绑定类
 */
public final class ListPanelBinding implements ViewBinding {
  /**
   * Holds the views of a list panel with a ConstraintLayout root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final TextView footer;

  /**
   * Stores the views as given. rootView and layout are both ConstraintLayout, and titleText and
   * subtitle are both AppCompatTextView, so their argument order matters.
   */
  public ListPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull NetworkImageView image,
      @NonNull ConstraintLayout layout, @NonNull RecyclerView recycler,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitle,
      @NonNull TextView footer) {
    this.rootView = rootView;
    this.icon = icon;
    this.image = image;
    this.layout = layout;
    this.recycler = recycler;
    this.titleText = titleText;
    this.subtitle = subtitle;
    this.footer = footer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
