/*
 * Collects typed references for a card with a room cover, a mark image, a tab container and four
 * text views for name, rank, uid and value. It has no inflate method, so the caller finds each
 * view and passes them in the constructor's order; getRoot returns the outer ConstraintLayout.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class IconCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView mark;

  @NonNull
  public final NetworkImageView roomCover;

  /**
   * A second ConstraintLayout besides rootView; since both share a type, the compiler will not
   * catch them passed in swapped positions.
   */
  @NonNull
  public final ConstraintLayout tab;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRank;

  @NonNull
  public final AppCompatTextView tvUid;

  @NonNull
  public final TextView tvValue;

  public IconCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mark,
      @NonNull NetworkImageView roomCover, @NonNull ConstraintLayout tab,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvRank,
      @NonNull AppCompatTextView tvUid, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.mark = mark;
    this.roomCover = roomCover;
    this.tab = tab;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvUid = tvUid;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
