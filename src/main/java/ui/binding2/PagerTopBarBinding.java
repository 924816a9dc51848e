/*
 * Gives typed access to a page on a ConstraintLayout root: header and content views, a divider, a
 * CommonTopBar, a title TextView, a footer and a ViewPager2. The static inflate factory creates
 * the view tree from the roomtask help layout, resolves each child by id and passes them to the
 * constructor by position, so the constructor and inflate must change together.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.commonui.widget.CommonTopBar;

public final class PagerTopBarBinding implements ViewBinding {
   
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
      return rootView;
   }

   /**
    * The room-task help page (roomtask activity_room_task_help): the tab bar cl_tab, its how-to-play
    * tab cl_how_to_play, center_line, the top bar, the tab's tv_how_to_play, the tab background
    * v_bg_tab and the pages vp_content.
    */
   @NonNull
   public static PagerTopBarBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent and attachToRoot false, inflate returns the layout's own root, but the
      // layout_ attributes on that root are not resolved against any parent until it is attached
      // somewhere.
      View root = inflater.inflate(com.lanlatix.weparty.roomtask.R.layout.activity_room_task_help, null, false);
      // Ids map by position: cl_tab to header, cl_how_to_play to content, center_line to divider,
      // top_bar to topBar, tv_how_to_play to title, v_bg_tab to footer, vp_content to pager.
      // findViewById infers each target type, so a view of another class fails here with
      // ClassCastException.
      return new PagerTopBarBinding((ConstraintLayout) root,
            root.findViewById(com.lanlatix.weparty.roomtask.R.id.cl_tab),
            root.findViewById(com.lanlatix.weparty.roomtask.R.id.cl_how_to_play),
            root.findViewById(com.lanlatix.weparty.roomtask.R.id.center_line),
            root.findViewById(com.lanlatix.weparty.roomtask.R.id.top_bar),
            root.findViewById(com.lanlatix.weparty.roomtask.R.id.tv_how_to_play),
            root.findViewById(com.lanlatix.weparty.roomtask.R.id.v_bg_tab),
            root.findViewById(com.lanlatix.weparty.roomtask.R.id.vp_content));
   }
}
