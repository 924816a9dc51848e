/*
 * Binds a ConstraintLayout item with an add container, a photo container, a delete icon, a
 * NetworkImageView and a selection background view. bind looks up the five children in a fixed
 * order inside a labelled block. It returns the binding from inside the block when all are found,
 * and otherwise falls out of the block to throw.
 */
package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.profile.R;

import androidx.viewbinding.ViewBindings;

public final class PhotoItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final NetworkImageView ivPhoto;

  @NonNull
  public final View viewSelectedBg;

  public PhotoItemBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAdd,
      @NonNull ConstraintLayout clPhoto, @NonNull AppCompatImageView ivDelete,
      @NonNull NetworkImageView ivPhoto, @NonNull View viewSelectedBg) {
    this.rootView = rootView;
    this.clAdd = clAdd;
    this.clPhoto = clPhoto;
    this.ivDelete = ivDelete;
    this.ivPhoto = ivPhoto;
    this.viewSelectedBg = viewSelectedBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoItemBinding2 bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, which reports its resource name.
    int id;
    // The label and the String local declared after the block share the name missingId without
    // clashing, because Java keeps labels and variables in separate namespaces.
    missingId: {
      // Setting id before each lookup is what lets the message name the failing view. With cl_add
      // and cl_photo found but iv_delete absent, the break leaves id at iv_delete, and iv_photo
      // and view_selected_bg are never searched.
      id = R.id.cl_add;
      ConstraintLayout clAdd = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAdd == null) {
        break missingId;
      }

      id = R.id.cl_photo;
      ConstraintLayout clPhoto = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPhoto == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      NetworkImageView ivPhoto = (NetworkImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.view_selected_bg;
      View viewSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedBg == null) {
        break missingId;
      }

      return new PhotoItemBinding2((ConstraintLayout) rootView, clAdd, clPhoto, ivDelete, ivPhoto,
          viewSelectedBg);
    }
    // Reached only through a break, since the block otherwise ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
