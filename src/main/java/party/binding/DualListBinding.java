/*
 * Wraps the single RecyclerView that forms R.layout.fragment_party_square, exposing it as both the
 * root and listView. Either inflate overload reads the layout and hands it to bind, which can also
 * wrap a view inflated elsewhere.
 */
package party.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.lanlatix.weparty.party.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView listView;

    public DualListBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static DualListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is read with attach false and added below, so parent supplies layout params
    // without a double attach; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_party_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualListBinding bind(@NonNull View rootView) {
    // The same view fills both fields, so rootView and listView are one object; a root that is not
    // a RecyclerView throws ClassCastException.
    return new DualListBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
