/*
 * Binds the item_family_info layout, a ConstraintLayout holding an ExpandLayout, a divider, a
 * network image, two text views and a RecyclerView. The other inflate overloads call the
 * three-argument one, which inflates without attaching, adds the root to the parent only on
 * request and passes it to bind. bind looks up each child by id and throws on the first missing
 * one before building the binding, so a returned instance has every field set.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.text.ExpandLayout;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class ExpandableBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ExpandLayout expandLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final NetworkImageView image;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView subtitleText;

    public ExpandableBinding(@NonNull ConstraintLayout rootView2, @NonNull ExpandLayout expandLayout2, @NonNull View divider2, @NonNull NetworkImageView image2, @NonNull AppCompatTextView titleText2, @NonNull RecyclerView recyclerView2, @NonNull AppCompatTextView subtitleText2) {
        this.root = rootView2;
        this.expandLayout = expandLayout2;
        this.divider = divider2;
        this.image = image2;
        this.titleText = titleText2;
        this.recyclerView = recyclerView2;
        this.subtitleText = subtitleText2;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }


  /**
   * With no parent, the inflated root gets no layout params from a parent and is never attached.
   */
  public static ExpandableBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ExpandableBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the view itself, so inflate returns the
    // new root rather than the parent, which is what bind must receive. Attachment is decided on
    // the next line.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.item_family_info, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Same as the three-argument form with attachToParent false: the parent only supplies layout
   * params.
   */
  public static ExpandableBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /** Finds the views of item_family_info by their ids. */
  public static ExpandableBinding bind(View rootView) {
    // Lookups run in constructor-argument order, and the first null stops bind, so later ids are
    // not checked. For example, if content_layout and medals_list are both absent, only
    // content_layout is reported.
    ExpandLayout expandLayoutV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.content_layout);
    if (expandLayoutV == null) throw new NullPointerException("Missing required view with ID: content_layout");
    View dividerV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.divide_line);
    if (dividerV == null) throw new NullPointerException("Missing required view with ID: divide_line");
    NetworkImageView imageV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.family_cover_iv);
    if (imageV == null) throw new NullPointerException("Missing required view with ID: family_cover_iv");
    AppCompatTextView titleTextV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.family_name_tv);
    if (titleTextV == null) throw new NullPointerException("Missing required view with ID: family_name_tv");
    RecyclerView recyclerViewV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.medals_list);
    if (recyclerViewV == null) throw new NullPointerException("Missing required view with ID: medals_list");
    AppCompatTextView subtitleTextV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.member_num_tv);
    if (subtitleTextV == null) throw new NullPointerException("Missing required view with ID: member_num_tv");
    // The root is cast, not looked up; a root of another type fails with ClassCastException.
    return new ExpandableBinding((ConstraintLayout) rootView, expandLayoutV, dividerV, imageV, titleTextV, recyclerViewV, subtitleTextV);
  }
}
