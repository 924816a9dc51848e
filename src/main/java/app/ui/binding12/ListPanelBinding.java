/*
 * Binds the views of a list panel layout, either from a fresh inflation or from an existing view
 * tree. inflate creates the layout and hands its root to bind. bind looks up seven child ids,
 * throws at the first one it cannot find, and casts the rest into the constructor.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.image.view.NetworkImageView;
import ViewBindings.ViewFinder;
import com.lanlatix.weparty.message.R;

/**
 * 列表面板绑定类
 */
public final class ListPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final TextView footer;

  public ListPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull NetworkImageView image,
      @NonNull ConstraintLayout layout, @NonNull RecyclerView recycler,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitle,
      @NonNull TextView footer) {
    this.rootView = rootView;
    this.icon = icon;
    this.image = image;
    this.layout = layout;
    this.recycler = recycler;
    this.titleText = titleText;
    this.subtitle = subtitle;
    this.footer = footer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the returned view the layout root instead of parent, so bind receives
    // the tree it expects. The view is attached by hand below when requested.
    View root = inflater.inflate(R.layout.item_official_reward_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views of layout item_official_reward_list; a missing view throws with its id's name. */
  @NonNull
  public static ListPanelBinding bind(@NonNull View root) {
    // Array order fixes which field each view fills: index 0 iv_arrow becomes icon, 3 rv_reward
    // becomes recycler, 4 tv_msg_content becomes titleText, 5 tv_msg_title becomes subtitle and 6
    // tv_time becomes footer. Reordering ids means reordering the casts too.
    int[] ids = {R.id.iv_arrow, R.id.iv_avatar, R.id.layout_msg_content, R.id.rv_reward, R.id.tv_msg_content,
        R.id.tv_msg_title, R.id.tv_time};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewFinder.findChildViewById(ids[i], root);
      // The first missing id ends the loop: if rv_reward is absent, the throw happens at i = 3 and
      // ids 4 to 6 are never looked up.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
      }
    }
    // A found view of the wrong class fails here with ClassCastException rather than with the
    // NullPointerException above.
    return new ListPanelBinding((ConstraintLayout) root, (AppCompatImageView) views[0], (NetworkImageView) views[1],
        (ConstraintLayout) views[2], (RecyclerView) views[3], (AppCompatTextView) views[4], (AppCompatTextView) views[5],
        (TextView) views[6]);
  }
}
