package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.room.R;

/**
 * The room game-centre panel's views (room layout fragment_room_game_center_panel): the entrance list.
 */
public final class FragmentRoomGameCenterPanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView listView;

  private FragmentRoomGameCenterPanelBinding(@NonNull View rootView, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomGameCenterPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room_game_center_panel, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomGameCenterPanelBinding bind(@NonNull View rootView) {
    RecyclerView listView = rootView.findViewById(R.id.rv_game_center);
    if (listView == null) {
      throw new NullPointerException("Missing required view in fragment_room_game_center_panel: rv_game_center");
    }
    return new FragmentRoomGameCenterPanelBinding(rootView, listView);
  }
}
