package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.commonui.widget.CommonTopBar;

/**
 * Holds the search screen: top bar, input with a clear icon, a marquee hint line and the result
 * list.
 */
public final class FamilySearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AutoMarqueeTextView hintMarquee;

  /**
   * Each argument has a distinct type, so an out-of-order call fails at compile time instead of
   * binding the wrong view.
   */
  public FamilySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView clearIcon, @NonNull AppCompatEditText searchInput,
      @NonNull RecyclerView resultList, @NonNull CommonTopBar topBar,
      @NonNull AutoMarqueeTextView hintMarquee) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.searchInput = searchInput;
    this.resultList = resultList;
    this.topBar = topBar;
    this.hintMarquee = hintMarquee;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
