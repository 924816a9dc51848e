/*
 * Binds a good's detail block: a button text, a divider and text lines for duration, expiry, coins
 * and good id. bind looks up eight children through ViewBindings.ViewFinder inside a labelled
 * block, and any null lookup breaks out to a throw that names that ID. The two icons must be
 * present for bind to succeed, but they get no field.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.store.R;

/**
 * This class holds a reference to the views declared within its respective layout xml.
 */
public final class ProductDetailBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView btnText;

  @NonNull
  public final View divideLine;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatTextView expireText;

  @NonNull
  public final AppCompatTextView goldCoinsText;

  @NonNull
  public final AppCompatTextView goodIdText;

  public ProductDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView btnText, @NonNull View divideLine,
      @NonNull AppCompatTextView durationText, @NonNull AppCompatTextView expireText,
      @NonNull AppCompatTextView goldCoinsText, @NonNull AppCompatTextView goodIdText) {
    this.rootLayout = rootLayout;
    this.btnText = btnText;
    this.divideLine = divideLine;
    this.durationText = durationText;
    this.expireText = expireText;
    this.goldCoinsText = goldCoinsText;
    this.goodIdText = goodIdText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProductDetailBinding bind(@NonNull View rootView) {
    // Declared outside the block, so its last value survives a break and can be turned into a
    // resource name afterwards.
    int id;
    // This label marks a block, not a loop: break missingId jumps straight past the return to the
    // throw.
    missingId: {
      id = R.id.btn;
      // The finder returns a View, hence the cast; a view with this ID but another class throws
      // ClassCastException here instead of taking the missing-ID path.
      AppCompatTextView btnText =
          (AppCompatTextView) ViewBindings.ViewFinder.findChildViewById(id, rootView);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.ViewFinder.findChildViewById(id, rootView);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.duration;
      AppCompatTextView durationText =
          (AppCompatTextView) ViewBindings.ViewFinder.findChildViewById(id, rootView);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.expire;
      AppCompatTextView expireText =
          (AppCompatTextView) ViewBindings.ViewFinder.findChildViewById(id, rootView);
      if (expireText == null) {
        break missingId;
      }

      id = R.id.gold_coins;
      AppCompatTextView goldCoinsText =
          (AppCompatTextView) ViewBindings.ViewFinder.findChildViewById(id, rootView);
      if (goldCoinsText == null) {
        break missingId;
      }

      id = R.id.good_id;
      AppCompatTextView goodIdText =
          (AppCompatTextView) ViewBindings.ViewFinder.findChildViewById(id, rootView);
      if (goodIdText == null) {
        break missingId;
      }

      // good_id_icon and light_icon are only checked for presence, and the found views are dropped
      // after the null test.
      id = R.id.good_id_icon;
      AppCompatImageView goodIdIcon =
          (AppCompatImageView) ViewBindings.ViewFinder.findChildViewById(id, rootView);
      if (goodIdIcon == null) {
        break missingId;
      }

      id = R.id.light_icon;
      AppCompatImageView lightIcon =
          (AppCompatImageView) ViewBindings.ViewFinder.findChildViewById(id, rootView);
      if (lightIcon == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, and the root must itself be a
      // ConstraintLayout for this cast.
      return new ProductDetailBinding((ConstraintLayout) rootView, btnText, divideLine,
          durationText, expireText, goldCoinsText, goodIdText);
    }
    // For example, if btn, divide_line and duration are found but expire is not, id holds
    // R.id.expire and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
