/*
 * Keeps the four views of a button row (root, button, icon and label) in final fields set by the
 * constructor, with getRoot exposing the root ConstraintLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonButton;

/**
 * This class holds a reference to the views declared within its respective layout xml.
 */
public final class ButtonItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CommonButton actionButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppCompatTextView labelText;

  /**
   * Each argument is stored as given and nothing is looked up or checked here, so the caller must
   * take all four views from one inflated layout.
   */
  public ButtonItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CommonButton actionButton, @NonNull ImageView iconImage,
      @NonNull AppCompatTextView labelText) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
