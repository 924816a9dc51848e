/*
 * Wraps a ConstraintLayout root and one text view inside it, and getRoot returns that root
 * unchanged as ViewBinding requires.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTextBinding implements ViewBinding {
   
   @NonNull
   public final ConstraintLayout rootView;
  
   @NonNull
   public final AppCompatTextView label;

   /**
    * Both arguments are stored as given, and nothing checks that label is a child of rootView.
    */
   public ConstraintTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView label) {
      this.rootView = rootView;
      this.label = label;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }
}
