/*
 * Binds the fragment_gender_select layout: two click-area views, two image views and a finish
 * button under a root ConstraintLayout. inflate builds the view tree and gives the root to bind.
 * bind looks up female_click_area, female_iv, finish_btn, male_click_area and male_iv in that
 * order and builds the binding only when all five are found.
 */
package app.account.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.lanlatix.weparty.account.R;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;

import androidx.viewbinding.ViewBinding;

public final class ViewPairBinding implements ViewBinding {
    /**
     * The two click areas are held as plain View, so any view type under those ids is accepted.
     */
    @NonNull
    public final View leftDivider;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final CommonButton loginButton;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View rightDivider;
    @NonNull
    public final ImageView rightIcon;

    /**
     * Parameters follow bind's lookup order.
     */
    public ViewPairBinding(@NonNull ConstraintLayout rootView, @NonNull View leftDivider, @NonNull ImageView leftIcon, @NonNull CommonButton loginButton, @NonNull View rightDivider, @NonNull ImageView rightIcon) {
        this.rootView = rootView;
        this.leftDivider = leftDivider;
        this.leftIcon = leftIcon;
        this.loginButton = loginButton;
        this.rightDivider = rightDivider;
        this.rightIcon = rightIcon;
    }


    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static ViewPairBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false in the inflate call. The addView below attaches when asked, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_gender_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child of R.layout.fragment_gender_select by id; the first one missing throws a
   * NullPointerException that names that id.
   */
  @NonNull
  public static ViewPairBinding bind(@NonNull View rootView) {
    // Keeps the id under test so the throw after the block can name it.
    int id;
    missingId: {
      id = R.id.female_click_area;
      View leftDivider = ViewBindings.findChildViewById(rootView, id);
      if (leftDivider == null) {
        break missingId;
      }

      id = R.id.female_iv;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      CommonButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.male_click_area;
      View rightDivider = ViewBindings.findChildViewById(rootView, id);
      if (rightDivider == null) {
        break missingId;
      }

      id = R.id.male_iv;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewPairBinding((ConstraintLayout) rootView, leftDivider, leftIcon, loginButton, rightDivider, rightIcon);
    }
    // Example: a layout with both female views and the button but no male_click_area leaves id at
    // male_click_area.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
