package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.commonui.widget.CommonButton;

/**
 * Holds one applicant row: avatar, a single action button, the name and the message text.
 */
public final class FamilyApplyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView applicantAvatar;

  @NonNull
  public final CommonButton actionButton;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView messageText;

  /**
   * nameText and messageText are both AppCompatTextView, so swapping them at a call site compiles
   * silently.
   */
  public FamilyApplyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView applicantAvatar, @NonNull CommonButton actionButton,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.applicantAvatar = applicantAvatar;
    this.actionButton = actionButton;
    this.nameText = nameText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
