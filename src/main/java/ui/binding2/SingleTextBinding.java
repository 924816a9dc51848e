/*
 * Wraps a ConstraintLayout root and one AppCompatTextView; the constructor stores both as given
 * and getRoot returns the root.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
   
   @NonNull
   public final ConstraintLayout rootView;
  
   @NonNull
   public final AppCompatTextView label;

   /**
    * Nothing checks that label lies inside rootView, so the caller must pass a matching pair.
    */
   public SingleTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView label) {
      this.rootView = rootView;
      this.label = label;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }
}
