package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.roomtask.R;

/**
 * The room-task page's views (roomtask layout activity_room_task): the top bar, its help icon
 * (iv_task_help), the Aladdin stub (v_stub_top), the task title (tv_task_title), the diary tips
 * (cl_task_diary_tips with tv_diary_tips) and the task list (rv_task).
 */
public final class ActivityRoomTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatImageView help;

  @NonNull
  public final ViewStub stub;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final ConstraintLayout clTaskDiaryTips;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final RecyclerView taskList;

  private ActivityRoomTaskBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTopBar topBar,
      @NonNull AppCompatImageView help, @NonNull ViewStub stub, @NonNull AppCompatTextView subtitle,
      @NonNull ConstraintLayout clTaskDiaryTips, @NonNull AppCompatTextView title,
      @NonNull RecyclerView taskList) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.help = help;
    this.stub = stub;
    this.subtitle = subtitle;
    this.clTaskDiaryTips = clTaskDiaryTips;
    this.title = title;
    this.taskList = taskList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_room_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomTaskBinding bind(@NonNull View rootView) {
    return new ActivityRoomTaskBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.top_bar),
        rootView.findViewById(R.id.iv_task_help),
        rootView.findViewById(R.id.v_stub_top),
        rootView.findViewById(R.id.tv_task_title),
        rootView.findViewById(R.id.cl_task_diary_tips),
        rootView.findViewById(R.id.tv_diary_tips),
        rootView.findViewById(R.id.rv_task));
  }
}
