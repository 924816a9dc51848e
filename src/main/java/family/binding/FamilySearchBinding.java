/*
 * Binds activity_family_member_list. The one-argument inflate forwards with no parent and no
 * attaching; the three-argument form inflates unattached, optionally adds to parent, and calls
 * bind. bind looks up the clear button, search field, list, top bar and marquee hint, and fails
 * with one message naming the layout if any is absent. Ids map to fields as btn_clear to btnClear,
 * et_search to searchInput, recyclerView to resultList, top_bar to topBar and tv_hint to tvHint.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.commonui.widget.CommonTopBar;

public final class FamilySearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClear;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AutoMarqueeTextView tvHint;

  public FamilySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClear, @NonNull AppCompatEditText searchInput,
      @NonNull RecyclerView resultList, @NonNull CommonTopBar topBar,
      @NonNull AutoMarqueeTextView tvHint) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.searchInput = searchInput;
    this.resultList = resultList;
    this.topBar = topBar;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The family member list page (activity_family_member_list). */
  @NonNull
  public static FamilySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilySearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view as the layout root, which bind needs for its
    // ConstraintLayout cast; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.activity_family_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilySearchBinding bind(@NonNull View rootView) {
    // Every lookup runs before the combined check, so the exception cannot say which id is
    // missing.
    AppCompatImageView btnClear = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.btn_clear);
    AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.et_search);
    RecyclerView resultList = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.recyclerView);
    CommonTopBar topBar = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.top_bar);
    AutoMarqueeTextView tvHint = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.tv_hint);
    if (btnClear == null || searchInput == null || resultList == null || topBar == null || tvHint == null) {
      throw new NullPointerException("Missing required view in activity_family_member_list");
    }
    // The root must be a ConstraintLayout or the cast throws.
    return new FamilySearchBinding((ConstraintLayout) rootView, btnClear, searchInput, resultList, topBar, tvHint);
  }
}
