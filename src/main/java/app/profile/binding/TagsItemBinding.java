/*
 * Binds a ConstraintLayout root holding an icon, a nested ConstraintLayout, a title text view and
 * a TagsLayout. bind finds each one by id in turn and builds the binding, or throws a
 * NullPointerException naming the first one that is absent.
 */
package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.tags.TagsLayout;
import com.lanlatix.weparty.profile.R;

public final class TagsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ConstraintLayout tagContainer;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final TagsLayout tagsLayout;

  /**
   * Parameter names differ from the fields they fill: itemIcon becomes iconImage, itemLayout
   * becomes tagContainer and itemText becomes titleView.
   */
  public TagsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemIcon, @NonNull ConstraintLayout itemLayout,
      @NonNull AppCompatTextView itemText, @NonNull TagsLayout tagsLayout) {
    this.rootView = rootView;
    this.iconImage = itemIcon;
    this.tagContainer = itemLayout;
    this.titleView = itemText;
    this.tagsLayout = tagsLayout;
  }

  /** Binds layout_profile_tags (the profile's tags section). */
  @NonNull
  public static TagsItemBinding bind(@NonNull View rootView) {
    // Lookups nest so each runs only after the previous one succeeded, with id advanced just
    // before it. If iv_icon and tags_container are found but tv_title is absent, id stays at
    // tv_title, tags_layout is never searched, and the throw below names tv_title.
    int id = R.id.iv_icon;
    AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
    if (iconImage != null) {
      id = R.id.tags_container;
      ConstraintLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer != null) {
        id = R.id.tv_title;
        AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
          id = R.id.tags_layout;
          TagsLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
          if (tagsLayout != null) {
            return new TagsItemBinding((ConstraintLayout) rootView, iconImage, tagContainer, titleView, tagsLayout);
          }
        }
      }
    }
    // The root cast happens only on the success path, so this failure path never checks the root's
    // class.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
