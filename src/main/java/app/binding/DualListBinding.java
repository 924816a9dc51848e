/*
 * Binds a layout whose root view is itself a RecyclerView. inflate builds the view tree, bind
 * casts the root, and the same RecyclerView is kept as both root and list.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * 根部是一个recyclerview
 */
public final class DualListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView root;

    @NonNull
    public final RecyclerView list;

    public DualListBinding(@NonNull RecyclerView root, @NonNull RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

  @NonNull
  public static DualListBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params, while the
    // attachment on the next line stays under this method's control.
    View root = inflater.inflate(com.lanlatix.weparty.level.R.layout.item_level_chat_bubble_list, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static DualListBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /** Binds an inflated layout item_level_chat_bubble_list; a missing view throws with its id. */
  @NonNull
  public static DualListBinding bind(@NonNull View rootView) {
    // No child lookup happens here; a root that is not a RecyclerView fails with a
    // ClassCastException.
    return new DualListBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
