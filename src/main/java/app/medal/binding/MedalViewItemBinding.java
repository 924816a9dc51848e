/*
 * Binds a medal-view list item. bind searches the given root for an image, a text view and a
 * MedalView by ID and returns a binding that holds them with the root. If any child is not found,
 * it throws naming the first one missing.
 */
package app.medal.binding;

import android.view.View;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.medal.view.MedalView;

/** View binding implementation */
public final class MedalViewItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * Filled by bind from R.id.iv_drag.
   */
  @NonNull public final AppCompatImageView ivBackground;

  /**
   * Filled by bind from R.id.tv_position.
   */
  @NonNull public final AppCompatTextView nameText;

  @NonNull public final MedalView medalView;

  public MedalViewItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBackground,
      @NonNull AppCompatTextView nameText,
      @NonNull MedalView medalView) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.nameText = nameText;
    this.medalView = medalView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalViewItemBinding bind(@NonNull View root) {
    // id is updated before each lookup so the error after the block can report which ID returned
    // null. For example, a missing v_medal_view leaves id at R.id.v_medal_view.
    int id;
    missingId: {
      id = com.lanlatix.weparty.medal.R.id.iv_drag;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(root, id);
      if (ivBackground == null) {
        break missingId;
      }
      id = com.lanlatix.weparty.medal.R.id.tv_position;
      AppCompatTextView nameText = ViewBindings.findChildViewById(root, id);
      if (nameText == null) {
        break missingId;
      }
      id = com.lanlatix.weparty.medal.R.id.v_medal_view;
      MedalView medalView = ViewBindings.findChildViewById(root, id);
      if (medalView == null) {
        break missingId;
      }
      // Reached only when all three lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new MedalViewItemBinding((ConstraintLayout) root, ivBackground, nameText, medalView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
