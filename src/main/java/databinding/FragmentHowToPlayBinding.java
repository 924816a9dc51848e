package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.roomtask.R;

/**
 * The how-to-play page (roomtask layout fragment_how_to_play): the rule text (tv_task_desc).
 */
public final class FragmentHowToPlayBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView label;

  private FragmentHowToPlayBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHowToPlayBinding bind(@NonNull View rootView) {
    return new FragmentHowToPlayBinding((NestedScrollView) rootView,
        rootView.findViewById(R.id.tv_task_desc));
  }
}
