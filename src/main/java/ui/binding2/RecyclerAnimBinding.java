/*
 * Holds a ConstraintLayout root with an inner ConstraintLayout, an image, a RecyclerView, a text
 * view and an AnimView. The constructor stores all six references as given and getRoot returns the
 * outer root; there is no factory, so the caller supplies views that already exist.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.qgame.animplayer.AnimView;

public final class RecyclerAnimBinding implements ViewBinding {
   
   @NonNull
   public final ConstraintLayout rootView;
  
   @NonNull
   public final ConstraintLayout layout;
  
   @NonNull
   public final AppCompatImageView image;
  
   @NonNull
   public final RecyclerView list;
  
   @NonNull
   public final AppCompatTextView emptyText;
  
   @NonNull
   public final AnimView animView;

   /**
    * rootView and layout are both ConstraintLayouts, so swapping them still compiles; the outer
    * root must come first.
    */
   public RecyclerAnimBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout, @NonNull AppCompatImageView image, @NonNull RecyclerView list, @NonNull AppCompatTextView emptyText, @NonNull AnimView animView) {
      this.rootView = rootView;
      this.layout = layout;
      this.image = image;
      this.list = list;
      this.emptyText = emptyText;
      this.animView = animView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }
}
