package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.room.R;

/**
 * A game-centre section title row (room layout item_room_game_center_title): the title text.
 */
public final class ItemRoomGameCenterTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView titleText;

  private ItemRoomGameCenterTitleBinding(@NonNull View rootView, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomGameCenterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_game_center_title, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomGameCenterTitleBinding bind(@NonNull View rootView) {
    AppCompatTextView titleText = rootView.findViewById(R.id.tv_title);
    if (titleText == null) {
      throw new NullPointerException("Missing required view in item_room_game_center_title: tv_title");
    }
    return new ItemRoomGameCenterTitleBinding(rootView, titleText);
  }
}
