/*
 * Gives typed access to one row of layout_consumption_history_item. inflate creates the row and
 * passes its root to bind, which looks up each child by id and stops if any is absent. The binding
 * keeps the root and seven children, a network image, a divider and five text views, so the row's
 * views need no repeated lookups.
 */
package app.ui.binding9;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.wallet.R;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ImageCardBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final NetworkImageView networkImage;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView tertiaryText;

  public ImageCardBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final NetworkImageView networkImage, @NonNull final View divider,
      @NonNull final AppCompatTextView captionText, @NonNull final AppCompatTextView footerText,
      @NonNull final AppCompatTextView primaryText, @NonNull final AppCompatTextView secondaryText,
      @NonNull final AppCompatTextView tertiaryText) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.footerText = footerText;
    this.networkImage = networkImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.divider = divider;
    this.tertiaryText = tertiaryText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates a coin spend row (wallet layout_consumption_history_item). */
  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the row's root layout attributes be resolved against
    // that parent. Attachment, when requested, happens separately on the next lines.
    View root = inflater.inflate(R.layout.layout_consumption_history_item, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    NetworkImageView networkImage = ViewBindings.findChildViewById(rootView, R.id.iv_good);
    View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
    // Field names do not follow the ids: captionText holds tv_desc, footerText holds tv_time,
    // primaryText holds tv_balance, secondaryText holds tv_coin_num and tertiaryText holds
    // tv_count.
    AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
    AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, R.id.tv_time);
    AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, R.id.tv_balance);
    AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, R.id.tv_coin_num);
    AppCompatTextView tertiaryText = ViewBindings.findChildViewById(rootView, R.id.tv_count);
    // A single missing id stops the whole bind. A layout edit that drops or renames any of these
    // seven ids surfaces as this exception on the first bind.
    if (networkImage == null || divider == null || captionText == null || footerText == null || primaryText == null
        || secondaryText == null || tertiaryText == null) {
      throw new NullPointerException("Missing required view in layout_consumption_history_item");
    }
    // The cast assumes the layout's root element is a ConstraintLayout; any other root type throws
    // ClassCastException here.
    return new ImageCardBinding((ConstraintLayout) rootView, networkImage, divider, captionText, footerText,
        primaryText, secondaryText, tertiaryText);
  }
}
