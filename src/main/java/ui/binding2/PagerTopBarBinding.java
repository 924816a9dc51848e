package ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.commonui.widget.CommonTopBar;

/**
 * Holds a top bar over a ViewPager2 inside a ConstraintLayout; header, divider and footer are kept
 * as plain View references.
 */
public final class PagerTopBarBinding implements S5sSsS.S55ss5ssS_2 {
   
   @NonNull
   public final ConstraintLayout rootView;
  
   @NonNull
   public final View header;
  
   @NonNull
   public final ConstraintLayout content;
  
   @NonNull
   public final View divider;
  
   @NonNull
   public final CommonTopBar topBar;
  
   @NonNull
   public final TextView title;
  
   @NonNull
   public final View footer;
  
   @NonNull
   public final ViewPager2 pager;

   /**
    * Arguments are assigned by position, so callers must pass views in exactly this order;
    * swapping two plain View arguments compiles without error.
    */
   public PagerTopBarBinding(@NonNull ConstraintLayout rootView, @NonNull View header, @NonNull ConstraintLayout content, @NonNull View divider, @NonNull CommonTopBar topBar, @NonNull TextView title, @NonNull View footer, @NonNull ViewPager2 pager) {
      this.rootView = rootView;
      this.header = header;
      this.content = content;
      this.divider = divider;
      this.topBar = topBar;
      this.title = title;
      this.footer = footer;
      this.pager = pager;
   }

   @Override
   @NonNull
   public final View getRoot() {
      // The outer ConstraintLayout is returned, not the inner content layout.
      return rootView;
   }
}
