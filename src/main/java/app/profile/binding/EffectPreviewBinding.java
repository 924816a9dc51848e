package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.effect.EffectPreviewView;

/**
 * Holds the views of one inflated preview layout; every field is set once in the constructor and
 * never reassigned, so callers read them directly.
 */
public final class EffectPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EffectPreviewView effectPreview;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPreview;

  /**
   * Callers must pass non-null views in this parameter order; the constructor does no lookup or
   * checking of its own.
   */
  public EffectPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EffectPreviewView effectPreview,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvPreview) {
    this.rootView = rootView;
    this.container = container;
    this.effectPreview = effectPreview;
    this.tvName = tvName;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
