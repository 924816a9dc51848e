/*
 * Binds a row of item_family_member_list, whose root is a SwipeMenuLayout holding a name text, a
 * FamilyMemberView and a follow button. inflate creates the row unattached, optionally adds it to
 * the parent, and then calls bind. bind resolves the three children by id, and a missing child
 * stops binding with a NullPointerException.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.menu.SwipeMenuLayout;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.weparty.family.view.FamilyMemberView;

public final class FamilyMemberItemBinding implements ViewBinding {
  @NonNull
  public final SwipeMenuLayout rootView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final FamilyMemberView memberView;

  @NonNull
  public final CommonButton followBtn;

  /**
   * Same object as rootView, because bind casts the root once and passes it for both.
   */
  @NonNull
  public final SwipeMenuLayout swipeMenu;

  public FamilyMemberItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull AppCompatTextView nameText, @NonNull FamilyMemberView memberView,
      @NonNull CommonButton followBtn, @NonNull SwipeMenuLayout swipeMenu) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.memberView = memberView;
    this.followBtn = followBtn;
    this.swipeMenu = swipeMenu;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** A row of the family member list (item_family_member_list). */
  @NonNull
  public static FamilyMemberItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.item_family_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberItemBinding bind(@NonNull View rootView) {
    AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.name_tv);
    FamilyMemberView memberView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.family_member_view);
    CommonButton followBtn = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.follow_btn);
    // Checked before the cast, so a missing child is reported even when the root is not a
    // SwipeMenuLayout.
    if (nameText == null || memberView == null || followBtn == null) {
      throw new NullPointerException("Missing required view in item_family_member_list");
    }
    // This cast throws ClassCastException if the layout's root is not a SwipeMenuLayout.
    SwipeMenuLayout swipeMenu = (SwipeMenuLayout) rootView;
    return new FamilyMemberItemBinding(swipeMenu, nameText, memberView, followBtn, swipeMenu);
  }
}
