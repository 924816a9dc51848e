/*
 * Binds the item_level_label_animation layout. inflate builds the view tree, and bind looks up
 * four children by id and checks each one. It then casts them and passes them, with the
 * ConstraintLayout root, to the constructor. The result exposes a UserLevelView, a ReceivedLabel,
 * a name text view and a divider, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.level.view.ReceivedLabel;
import com.lanlatix.weparty.module.level.view.UserLevelView;

/**
 * 用户等级信息
 */
public final class UserLevelItemBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final UserLevelView levelView;

    @NonNull
    public final ReceivedLabel receivedLabel;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final View divider;

    /**
     * Stores the views as passed; bind is the path that checks them and supplies them from an
     * inflated layout.
     */
    public UserLevelItemBinding2(@NonNull ConstraintLayout root,
        @NonNull UserLevelView levelView,
        @NonNull ReceivedLabel receivedLabel,
        @NonNull AppCompatTextView nameText,
        @NonNull View divider) {
        this.root = root;
        this.levelView = levelView;
        this.receivedLabel = receivedLabel;
        this.nameText = nameText;
        this.divider = divider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

  @NonNull
  public static UserLevelItemBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachment is left to the next line.
    View root = inflater.inflate(com.lanlatix.weparty.level.R.layout.item_level_label_animation, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static UserLevelItemBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /** Binds an inflated layout item_level_label_animation; a missing view throws with its id. */
  @NonNull
  public static UserLevelItemBinding2 bind(@NonNull View rootView) {
    // Each id is looked up with findChildViewById and checked before the next one, in the order
    // level_view, received_label, tv_name, v_separator.
    View levelViewView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.level_view);
    // A missing child throws at once with its id in the message; for example, a layout lacking
    // both tv_name and v_separator reports only tv_name.
    if (levelViewView == null) throw new NullPointerException("Missing required view with ID: level_view");
    View receivedLabelView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.received_label);
    if (receivedLabelView == null) throw new NullPointerException("Missing required view with ID: received_label");
    View nameTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.tv_name);
    if (nameTextView == null) throw new NullPointerException("Missing required view with ID: tv_name");
    View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.v_separator);
    if (dividerView == null) throw new NullPointerException("Missing required view with ID: v_separator");
    // Casts run only after all four lookups succeed; a child of the wrong type throws a
    // ClassCastException, while the divider needs no cast.
    return new UserLevelItemBinding2((ConstraintLayout) rootView, (UserLevelView) levelViewView, (ReceivedLabel) receivedLabelView, (AppCompatTextView) nameTextView, dividerView);
  }
}
