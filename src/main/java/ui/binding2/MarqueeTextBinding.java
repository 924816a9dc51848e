/*
 * Wraps a ConstraintLayout with a plain text label and an AutoMarqueeTextView. Besides the
 * constructor, the static bind factory builds an instance from a view tree that has already been
 * inflated.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;

public final class MarqueeTextBinding implements ViewBinding {
   
   @NonNull
   public final ConstraintLayout rootView;
  
   @NonNull
   public final AppCompatTextView label;
  
   @NonNull
   public final AutoMarqueeTextView marqueeText;

   public MarqueeTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView label, @NonNull AutoMarqueeTextView marqueeText) {
      this.rootView = rootView;
      this.label = label;
      this.marqueeText = marqueeText;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }

   /** Binds the open Aladdin lamp (roomtask stub_aladdin_open): tv_coins and the scrolling tv_task_tips. */
   @NonNull
   public static MarqueeTextBinding bind(@NonNull View rootView) {
      // The root must itself be a ConstraintLayout or this cast throws ClassCastException;
      // tv_coins becomes label and tv_task_tips becomes marqueeText, and findViewById returns null
      // when an id is absent from the layout.
      return new MarqueeTextBinding((ConstraintLayout) rootView,
            rootView.findViewById(com.lanlatix.weparty.roomtask.R.id.tv_coins),
            rootView.findViewById(com.lanlatix.weparty.roomtask.R.id.tv_task_tips));
   }
}
