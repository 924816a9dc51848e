/*
 * Inflates or wraps the reward layout and finds its five child views by id, storing them in final
 * fields. inflate builds the view tree and then calls bind, which casts the root to
 * ConstraintLayout and looks up each child. bind can also be called directly on a view that was
 * inflated elsewhere.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.gift.R;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton actionButton;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  public ButtonRowBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton actionButton,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView priceText,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.priceText = priceText;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The lucky-gift reward dialog (layout fragment_lucky_gift_reward): btn_confirm, iv_reward_img, tv_reward_times, tv_get_reward, tv_reward_desc. */
  @NonNull
  public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, and attaching
    // by hand afterward means bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_lucky_gift_reward, parent, false);
    // When attachToParent is true but parent is null, the view is returned unattached.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    // Lookups map to constructor parameters by position, so tv_reward_times fills priceText and
    // tv_get_reward fills titleText. A root that is not a ConstraintLayout, or a child of the
    // wrong type, throws ClassCastException here.
    return new ButtonRowBinding((ConstraintLayout) rootView,
        ViewBindings.<CommonButton>findChildViewById(rootView, R.id.btn_confirm),
        ViewBindings.<AppCompatImageView>findChildViewById(rootView, R.id.iv_reward_img),
        ViewBindings.<AppCompatTextView>findChildViewById(rootView, R.id.tv_reward_times),
        ViewBindings.<AppCompatTextView>findChildViewById(rootView, R.id.tv_get_reward),
        ViewBindings.<AppCompatTextView>findChildViewById(rootView, R.id.tv_reward_desc));
  }
}
