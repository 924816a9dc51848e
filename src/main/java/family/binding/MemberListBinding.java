package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical or horizontal layout grouping a list with count and rank texts under a second layout.
 */
public final class MemberListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView rankText;

  public MemberListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout secondLayout, @NonNull RecyclerView listView,
      @NonNull AppCompatTextView countText, @NonNull AppCompatTextView rankText) {
    this.rootView = rootView;
    this.secondLayout = secondLayout;
    this.listView = listView;
    this.countText = countText;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
