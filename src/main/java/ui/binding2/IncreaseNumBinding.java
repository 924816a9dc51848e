/*
 * Keeps a FrameLayout root, a ConstraintLayout inside it, an IncreaseNumTextView and an AnimView,
 * so callers reach the number text and the animation view without repeated lookups. getRoot
 * returns the outer FrameLayout, not the inner ConstraintLayout.
 */
package ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.text.IncreaseNumTextView;
import com.tencent.qgame.animplayer.AnimView;

public final class IncreaseNumBinding implements ViewBinding {
   
   @NonNull
   public final FrameLayout rootView;
  
   @NonNull
   public final ConstraintLayout layout;
  
   @NonNull
   public final IncreaseNumTextView numberText;
  
   @NonNull
   public final AnimView animView;

   public IncreaseNumBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout layout, @NonNull IncreaseNumTextView numberText, @NonNull AnimView animView) {
      this.rootView = rootView;
      this.layout = layout;
      this.numberText = numberText;
      this.animView = animView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }
}
