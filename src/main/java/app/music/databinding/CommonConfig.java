package app.music.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a music row's long-press popup (layout layout_music_operate_popup): its one "delete"
 * action.
 */
public final class CommonConfig implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView delete;

  public CommonConfig(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView delete) {
    this.rootView = rootView;
    this.delete = delete;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
