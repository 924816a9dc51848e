/*
 * Keeps a ConstraintLayout root holding a SmartRefreshLayout, a RecyclerView and a text view,
 * giving callers direct handles to the refresh control, the list and the text. All references are
 * fixed at construction, and getRoot returns the outer root rather than the refresh layout.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding implements ViewBinding {
   
   @NonNull
   public final ConstraintLayout rootView;
  
   @NonNull
   public final SmartRefreshLayout refreshLayout;
  
   @NonNull
   public final RecyclerView list;
  
   @NonNull
   public final AppCompatTextView emptyText;

   public RefreshListBinding(@NonNull ConstraintLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView list, @NonNull AppCompatTextView emptyText) {
      this.rootView = rootView;
      this.refreshLayout = refreshLayout;
      this.list = list;
      this.emptyText = emptyText;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }
}
