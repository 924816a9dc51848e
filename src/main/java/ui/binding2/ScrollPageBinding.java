/*
 * Holds a NestedScrollView root and ten views inside it: an inner ConstraintLayout, an image, a
 * RecyclerView, a CommonTopBar, two text views, a ViewStub and three plain views. Callers reach
 * each one without lookups, and getRoot returns the scroll view.
 */
package ui.binding2;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonTopBar;

public final class ScrollPageBinding implements ViewBinding {
   
   @NonNull
   public final NestedScrollView rootView;
  
   @NonNull
   public final ConstraintLayout layout;
  
   @NonNull
   public final AppCompatImageView image;
  
   @NonNull
   public final RecyclerView list;
  
   @NonNull
   public final CommonTopBar topBar;
  
   @NonNull
   public final AppCompatTextView title;
  
   @NonNull
   public final AppCompatTextView subtitle;
  
   /**
    * This field keeps pointing at the ViewStub itself. Once the stub is inflated, it is removed
    * from the hierarchy and no longer refers to the visible content.
    */
   @NonNull
   public final ViewStub stub;
  
   @NonNull
   public final View divider;
  
   @NonNull
   public final View footer;
  
   @NonNull
   public final View spacer;

   /**
    * Eleven views are passed by position; title and subtitle share a type, as do divider, footer
    * and spacer, so a swap among them still compiles.
    */
   public ScrollPageBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout layout, @NonNull AppCompatImageView image, @NonNull RecyclerView list, @NonNull CommonTopBar topBar, @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle, @NonNull ViewStub stub, @NonNull View divider, @NonNull View footer, @NonNull View spacer) {
      this.rootView = rootView;
      this.layout = layout;
      this.image = image;
      this.list = list;
      this.topBar = topBar;
      this.title = title;
      this.subtitle = subtitle;
      this.stub = stub;
      this.divider = divider;
      this.footer = footer;
      this.spacer = spacer;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }
}
