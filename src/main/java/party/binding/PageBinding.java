/*
 * Holds the root ConstraintLayout of a page plus seven child views: a button, caption and title
 * texts, a content view, an inner layout, a PartyView and a RecyclerView. This binding has no
 * inflate or bind, so the caller finds each view and passes it to the constructor.
 */
package party.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.weparty.party.view.PartyView;

import androidx.viewbinding.ViewBinding;

public final class PageBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton button;

  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final View contentView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final PartyView partyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Arguments go by position, and layout comes before contentView here, the reverse of the field
   * order, so callers must follow this parameter list.
   */
  public PageBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton button,
      @NonNull AppCompatTextView caption, @NonNull ConstraintLayout layout,
      @NonNull View contentView, @NonNull PartyView partyView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.button = button;
    this.caption = caption;
    this.contentView = contentView;
    this.layout = layout;
    this.partyView = partyView;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
