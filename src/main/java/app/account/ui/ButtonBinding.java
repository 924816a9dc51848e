/*
 * Binds the fragment_birthday_register layout to its root ConstraintLayout and a single finish_btn
 * button. inflate builds the tree and passes its root to bind, which looks up the one child and
 * throws if it is absent.
 */
package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.lanlatix.weparty.account.R;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonBinding implements ViewBinding {
    @NonNull
    public final CommonButton button;
    @NonNull
    public final ConstraintLayout rootView;

    public ButtonBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton button) {
        this.rootView = rootView;
        this.button = button;
    }


    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static ButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached. It is added to parent only when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_birthday_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child of R.layout.fragment_birthday_register by id; the first one missing throws a
   * NullPointerException that names that id.
   */
  @NonNull
  public static ButtonBinding bind(@NonNull View rootView) {
    // With only one lookup, the id reported on failure is always finish_btn.
    int id;
    missingId: {
      id = R.id.finish_btn;
      CommonButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is another layout type.
      return new ButtonBinding((ConstraintLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
