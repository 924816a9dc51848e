package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding pairing a ConstraintLayout root with one WeAnimView; both are non-null.
 */
public final class AnimViewBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView animView;

  public AnimViewBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView animView) {
    this.rootView = rootView;
    this.animView = animView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
