/*
 * Gives typed access to the views of R.layout.activity_email_bind_unbind. inflate creates the tree
 * and passes its root to bind. bind looks up eight children in a fixed order and stops at the
 * first missing one with an exception naming its id. When all are found, the constructor stores
 * them with the ConstraintLayout root in final fields, and getRoot returns that root.
 */
package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.lanlatix.weparty.account.R;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.commonui.widget.MarqueeTextView;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final CommonTopBar topBar;

  /**
   * Bound to the child with id tv_account_reminder_hint.
   */
  @NonNull
  public final AppCompatTextView closeText;

  /**
   * Bound to the child with id tv_bind_state.
   */
  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final MarqueeTextView marqueeText;

  /**
   * Bound to the child with id v_email_bg.
   */
  @NonNull
  public final View divider;

  public ProfileHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView icon, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView closeText, @NonNull AppCompatTextView subtitle,
      @NonNull MarqueeTextView marqueeText, @NonNull View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.topBar = topBar;
    this.closeText = closeText;
    this.subtitle = subtitle;
    this.marqueeText = marqueeText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here; a given parent only supplies layout params, and attaching
    // through addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_email_bind_unbind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child of R.layout.activity_email_bind_unbind by id; the first one missing throws a
   * NullPointerException that names that id.
   */
  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // titleText is filled from the id btn_unbind. Field names here do not follow the ids, so
      // keep each field paired with the id set in its own step.
      id = R.id.btn_unbind;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.cl_email_state;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_email_state;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Searches for a view with id top_bar among the descendants of rootView; if it is absent,
      // later ids such as tv_email are never searched.
      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_account_reminder_hint;
      AppCompatTextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.tv_bind_state;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_email;
      MarqueeTextView marqueeText = ViewBindings.findChildViewById(rootView, id);
      if (marqueeText == null) {
        break missingId;
      }

      // If every earlier lookup succeeded and v_email_bg is missing, the error names v_email_bg.
      id = R.id.v_email_bg;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root still has to be a
      // ConstraintLayout for the cast.
      return new ProfileHeaderBinding((ConstraintLayout) rootView, titleText, contentLayout, icon, topBar, closeText, subtitle, marqueeText, divider);
    }
    // Converts the failing numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
