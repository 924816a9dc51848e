/*
 * Inflates or wraps a gift-cell layout and holds its root plus seven views found by id, each in a
 * final field. inflate creates the view tree from the layout resource and delegates to bind. bind
 * casts the root to ConstraintLayout and looks up every child in constructor order, and it can
 * also wrap a view inflated elsewhere.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.gift.R;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.FluidFrameView;
import com.lanlatix.frame.commonui.widget.MarqueeTextView;
import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class MarqueeFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final NetworkImageView firstImage;

  @NonNull
  public final NetworkImageView secondImage;

  @NonNull
  public final MarqueeTextView marqueeText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final FluidFrameView fluidFrame;

  /**
   * Parameter order matches field order, so bind must pass its lookups in this same sequence.
   */
  public MarqueeFrameBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull NetworkImageView firstImage, @NonNull NetworkImageView secondImage,
      @NonNull MarqueeTextView marqueeText, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull FluidFrameView fluidFrame) {
    this.rootView = rootView;
    this.layout = layout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.marqueeText = marqueeText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.fluidFrame = fluidFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The gift cell (layout item_normal_gift): icon_cl, corner_mark, icon, name, price, tv_svip_tag, v_fluid_frame. */
  @NonNull
  public static MarqueeFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only to supply layout params; attaching happens below so the returned root
    // is the cell itself rather than parent.
    View root = inflater.inflate(R.layout.item_normal_gift, parent, false);
    // With attachToParent true and parent null, the cell is returned detached.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarqueeFrameBinding bind(@NonNull View rootView) {
    // Lookups are positional: corner_mark fills firstImage, icon fills secondImage, price fills
    // titleText and tv_svip_tag fills subtitleText. A view of another type throws
    // ClassCastException.
    return new MarqueeFrameBinding((ConstraintLayout) rootView,
        ViewBindings.<ConstraintLayout>findChildViewById(rootView, R.id.icon_cl),
        ViewBindings.<NetworkImageView>findChildViewById(rootView, R.id.corner_mark),
        ViewBindings.<NetworkImageView>findChildViewById(rootView, R.id.icon),
        ViewBindings.<MarqueeTextView>findChildViewById(rootView, R.id.name),
        ViewBindings.<AppCompatTextView>findChildViewById(rootView, R.id.price),
        ViewBindings.<AppCompatTextView>findChildViewById(rootView, R.id.tv_svip_tag),
        ViewBindings.<FluidFrameView>findChildViewById(rootView, R.id.v_fluid_frame));
  }
}
