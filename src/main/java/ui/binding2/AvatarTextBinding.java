/*
 * Keeps a ConstraintLayout root, a NetworkImageView avatar and a name text view, and returns the
 * root from getRoot.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class AvatarTextBinding implements ViewBinding {
   
   @NonNull
   public final ConstraintLayout rootView;
  
   @NonNull
   public final NetworkImageView avatar;
  
   @NonNull
   public final AppCompatTextView name;

   /**
    * Callers pass six views in this order, and the root, the avatar and the fifth argument as name
    * are stored, so the argument order must match the layout's views exactly.
    */
   public AvatarTextBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar, @NonNull NetworkImageView extraImage, @NonNull AppCompatTextView extraText1, @NonNull AppCompatTextView name, @NonNull AppCompatTextView extraText2) {
      this.rootView = rootView;
      this.avatar = avatar;
      this.name = name;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }
}
