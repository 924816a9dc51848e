/*
 * Binds item_family_reward_my: a root LinearLayout containing a content layout, a gift list and
 * two texts. inflate creates the view unattached, adds it to the parent when attachToParent is
 * true, and then calls bind. bind looks up all four children by id and throws a
 * NullPointerException naming the layout if any is absent.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class MemberListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound to content_layout, a LinearLayout inside the root.
   */
  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final RecyclerView listView;

  /**
   * Bound to the tv_reward_date view.
   */
  @NonNull
  public final AppCompatTextView countText;

  /**
   * Bound to the tv_reward_source view.
   */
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

  /** Inflates item_family_reward_my (the views this binding holds, by id). */
  @NonNull
  public static MemberListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and the explicit addView below does it
    // instead, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.item_family_reward_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberListBinding bind(@NonNull View rootView) {
    LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.content_layout);
    RecyclerView listView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.recyclerView_reward_gifts);
    AppCompatTextView countText = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.tv_reward_date);
    AppCompatTextView rankText = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.tv_reward_source);
    if (secondLayout == null || listView == null || countText == null || rankText == null) {
      throw new NullPointerException("Missing required view in item_family_reward_my");
    }
    // The root must itself be a LinearLayout for this cast to succeed.
    return new MemberListBinding((LinearLayout) rootView, secondLayout, listView, countText, rankText);
  }
}
