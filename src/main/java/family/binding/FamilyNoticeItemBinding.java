/*
 * Holds a notice image and a text under a ConstraintLayout root, filled only through the
 * constructor.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class FamilyNoticeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView noticeImage;

  @NonNull
  public final AppCompatTextView noticeText;

  /**
   * Argument order differs from field order: text first, then root, then image, so positional
   * calls must follow this signature.
   */
  public FamilyNoticeItemBinding(@NonNull AppCompatTextView noticeText,
      @NonNull ConstraintLayout rootView, @NonNull NetworkImageView noticeImage) {
    this.rootView = rootView;
    this.noticeImage = noticeImage;
    this.noticeText = noticeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
