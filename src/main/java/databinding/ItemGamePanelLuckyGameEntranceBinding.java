package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.room.R;

/**
 * A lucky-game entrance of the room game centre (room layout item_room_game_center_entrance_lucky):
 * the game's icon, its title and the "new" mark.
 */
public final class ItemGamePanelLuckyGameEntranceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvNew;

  private ItemGamePanelLuckyGameEntranceBinding(@NonNull View rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView tvNew) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.tvNew = tvNew;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGamePanelLuckyGameEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_game_center_entrance_lucky, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGamePanelLuckyGameEntranceBinding bind(@NonNull View rootView) {
    AppCompatImageView icon = rootView.findViewById(R.id.icon);
    AppCompatTextView title = rootView.findViewById(R.id.title);
    AppCompatTextView tvNew = rootView.findViewById(R.id.tv_new);
    if (icon == null || title == null || tvNew == null) {
      throw new NullPointerException("Missing required view in item_room_game_center_entrance_lucky");
    }
    return new ItemGamePanelLuckyGameEntranceBinding(rootView, icon, title, tvNew);
  }
}
