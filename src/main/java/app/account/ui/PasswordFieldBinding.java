/*
 * Gives typed access to the three children of R.layout.layout_password_input: a line view, an eye
 * icon and a password edit text. Either inflate the layout, which hands the root to bind, or call
 * bind on an existing tree. bind throws on the first missing child with a message naming its id.
 * The resulting instance holds final references into that one tree, rooted at a ConstraintLayout
 * returned by getRoot.
 */
package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.account.R;

public final class PasswordFieldBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final AppCompatImageView eyeIcon;

  @NonNull
  public final AppCompatEditText passwordEdit;

  public PasswordFieldBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull AppCompatImageView eyeIcon, @NonNull AppCompatEditText passwordEdit) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.eyeIcon = eyeIcon;
    this.passwordEdit = passwordEdit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Searches bottom_line, eye_ic and password_edit in that order beneath rootView. A missing child
   * ends the search at once, and that id is reported.
   */
  @NonNull
  public static PasswordFieldBinding bind(@NonNull View rootView) {
    // Set before each lookup so that it names the failing id when the block is left by a break.
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.eye_ic;
      AppCompatImageView eyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = R.id.password_edit;
      AppCompatEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      // Construction happens only when all three lookups succeeded, and the root must be a
      // ConstraintLayout for the cast.
      return new PasswordFieldBinding((ConstraintLayout) rootView, bottomLine, eyeIcon,
          passwordEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PasswordFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, so no parent-derived layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching. addView attaches instead when attachToParent is
    // true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_password_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
