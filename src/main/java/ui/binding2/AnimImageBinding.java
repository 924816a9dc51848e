/*
 * Holds fixed references to a ConstraintLayout root and three views inside it: a text view, an
 * AnimView and an ImageView. The constructor only stores its arguments, and this class has no
 * inflate or bind factory, so callers build it from views they already have.
 */
package ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.qgame.animplayer.AnimView;

public final class AnimImageBinding implements ViewBinding {
   
   @NonNull
   public final ConstraintLayout rootView;
  
   @NonNull
   public final AppCompatTextView text;
  
   @NonNull
   public final AnimView animView;
  
   @NonNull
   public final ImageView icon;

   public AnimImageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView text, @NonNull AnimView animView, @NonNull ImageView icon) {
      this.rootView = rootView;
      this.text = text;
      this.animView = animView;
      this.icon = icon;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }
}
