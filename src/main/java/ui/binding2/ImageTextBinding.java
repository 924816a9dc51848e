/*
 * Keeps a ConstraintLayout root, a NetworkImageView avatar and two text views, name and desc, and
 * returns the root from getRoot.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ImageTextBinding implements ViewBinding {
   
   @NonNull
   public final ConstraintLayout rootView;
  
   @NonNull
   public final NetworkImageView avatar;
  
   @NonNull
   public final AppCompatTextView name;
  
   @NonNull
   public final AppCompatTextView desc;

   /**
    * The parameter order differs from the field order: the two text views come first, then the
    * root, then the avatar. Because name and desc share a type, swapping them still compiles, so
    * callers must keep this order.
    */
   public ImageTextBinding(@NonNull AppCompatTextView name, @NonNull AppCompatTextView desc, @NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar) {
      this.rootView = rootView;
      this.avatar = avatar;
      this.name = name;
      this.desc = desc;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }
}
