/*
 * Binds the activity_set_password layout: a root ConstraintLayout, two included sections wrapped
 * in their own bindings, and a next button. bind finds each child by id in order. The two include
 * roots go to PasswordFieldBinding.bind and FeedbackBarBinding.bind, which resolve their own
 * children, before the button is checked.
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

public final class ButtonPanelBinding implements ViewBinding {
    @NonNull
    public final FeedbackBarBinding body;
    @NonNull
    public final CommonButton button;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final PasswordFieldBinding header;

    public ButtonPanelBinding(@NonNull ConstraintLayout rootView, @NonNull PasswordFieldBinding header, @NonNull FeedbackBarBinding body, @NonNull CommonButton button) {
        this.rootView = rootView;
        this.header = header;
        this.body = body;
        this.button = button;
    }


    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false. The addView below attaches only on request, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child of R.layout.activity_set_password by id; the first one missing throws a
   * NullPointerException that names that id.
   */
  @NonNull
  public static ButtonPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_password_input;
      // Only presence is checked here; the include's own children are checked by the nested bind
      // call. Anything that call throws is not caught, so it escapes this method directly.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      PasswordFieldBinding header = PasswordFieldBinding.bind(headerView);

      // Runs only after the header binding succeeded, so a failure inside the header stops the
      // lookups before login_title.
      id = R.id.login_title;
      View bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }
      FeedbackBarBinding body = FeedbackBarBinding.bind(bodyView);

      id = R.id.next_button;
      CommonButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new ButtonPanelBinding((ConstraintLayout) rootView, header, body, button);
    }
    // id names the last outer lookup tried, e.g. next_button if both includes were found but the
    // button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
