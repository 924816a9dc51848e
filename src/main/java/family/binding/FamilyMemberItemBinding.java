package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.frame.commonui.menu.SwipeMenuLayout;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.weparty.family.view.FamilyMemberView;

/**
 * Root and swipe menu are both SwipeMenuLayout and may be passed as the same instance.
 */
public final class FamilyMemberItemBinding implements ViewBinding {
  @NonNull
  public final SwipeMenuLayout rootView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final FamilyMemberView memberView;

  @NonNull
  public final CommonButton actionButton;

  @NonNull
  public final SwipeMenuLayout swipeMenu;

  public FamilyMemberItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull AppCompatTextView nameText, @NonNull FamilyMemberView memberView,
      @NonNull CommonButton actionButton, @NonNull SwipeMenuLayout swipeMenu) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.memberView = memberView;
    this.actionButton = actionButton;
    this.swipeMenu = swipeMenu;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
