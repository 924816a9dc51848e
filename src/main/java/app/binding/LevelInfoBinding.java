/*
 * Exposes the name text, count text and LevelView of one ConstraintLayout row. The caller must
 * gather the views and pass them to the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.module.level.view.LevelView;

import androidx.viewbinding.ViewBinding;

public final class LevelInfoBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final LevelView levelView;

  /**
   * The arguments go straight into final fields, so the binding cannot be pointed at other views
   * later.
   */
  public LevelInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView countText,
      @NonNull LevelView levelView) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.countText = countText;
    this.levelView = levelView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
