/*
 * Pairs a ConstraintLayout root with one EffectView so callers can reach that view through the
 * effect field. The binding only stores what it is given, and getRoot returns the root.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.EffectView;

public final class EffectItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EffectView effect;

  /**
   * Both arguments are stored as given and never replaced, since the fields are final.
   */
  public EffectItemBinding(@NonNull ConstraintLayout rootView, @NonNull EffectView effect) {
    this.rootView = rootView;
    this.effect = effect;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
