/*
 * Holds a root layout with a skin view and a label text view, both passed in by the caller;
 * getRoot returns the root for attaching.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.widget.skin.SkinView;

public final class SkinLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SkinView ivSkin;

  @NonNull
  public final AppCompatTextView tvLabel;

  /**
   * Stores the references as given, with no lookup.
   */
  public SkinLabelBinding(@NonNull ConstraintLayout rootView, @NonNull SkinView ivSkin,
      @NonNull AppCompatTextView tvLabel) {
    this.rootView = rootView;
    this.ivSkin = ivSkin;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
