/*
 * Binds the item_level_custom_id_list layout, whose root is a RecyclerView. Both inflate and bind
 * wrap that root, storing the same RecyclerView as root and list.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.level.R;

/**
 * 自定义id列表
 */
public final class LevelCustomListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView root;

    @NonNull
    public final RecyclerView list;

    public LevelCustomListBinding(@NonNull RecyclerView root, @NonNull RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LevelCustomListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent) {

        // Passing false keeps the view detached; this method has no attach option, so callers add
        // the view to parent themselves if needed.
        View view = inflater.inflate(R.layout.item_level_custom_id_list, parent, false);
        // Turns a null result into a NullPointerException with the message rootView instead of
        // returning a binding with null fields.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView list = (RecyclerView) view;
        return new LevelCustomListBinding(list, list);
    }

  /** Binds an inflated layout item_level_custom_id_list; a missing view throws with its id. */
  @NonNull
  public static LevelCustomListBinding bind(@NonNull View rootView) {
    // Casts without any lookup, so a root of another type throws a ClassCastException.
    return new LevelCustomListBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
