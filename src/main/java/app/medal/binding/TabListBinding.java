/*
 * Binds the medal-list header. inflate builds layout_medal_list_header_item with no parent, and
 * bind finds a RecyclerView, a TabLayout and two text views by ID, throwing with the resource name
 * of the first view not found. getRoot is declared to return ConstraintLayout, so callers get the
 * root's type without a cast.
 */
package app.medal.binding;

import android.view.View;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

/** View binding implementation */
public final class TabListBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final TabLayout tabLayout;

  /**
   * Filled by bind from R.id.tv_medal_rule, while subtitleText comes from R.id.tv_my_medal_tips.
   */
  @NonNull public final AppCompatTextView titleText;

  @NonNull public final AppCompatTextView subtitleText;

  public TabListBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned detached and the caller adds it to a view hierarchy
    // itself.
    View root = inflater.inflate(com.lanlatix.weparty.medal.R.layout.layout_medal_list_header_item, null, false);
    return bind(root);
  }

  @NonNull
  public static TabListBinding bind(@NonNull View root) {
    int id;
    // id tracks the lookup in progress, so the code after the labeled block reports exactly the
    // view that was null. For example, a layout lacking tab_medal_type fails on the second lookup
    // and names that ID.
    missingId: {
      id = com.lanlatix.weparty.medal.R.id.rv_equipped_medal;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = com.lanlatix.weparty.medal.R.id.tab_medal_type;
      TabLayout tabLayout = ViewBindings.findChildViewById(root, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = com.lanlatix.weparty.medal.R.id.tv_medal_rule;
      AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }
      id = com.lanlatix.weparty.medal.R.id.tv_my_medal_tips;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }
      // Reached only after all four lookups return views.
      return new TabListBinding((ConstraintLayout) root, recyclerView, tabLayout, titleText, subtitleText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
