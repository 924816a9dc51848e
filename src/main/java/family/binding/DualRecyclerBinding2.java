/*
 * Holds the views of the fragment_friend_family_rank layout, whose root is itself a RecyclerView.
 * inflate builds the view tree and hands it to bind. bind casts the root and stores it in both
 * fields, so root and secondList refer to the same list.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class DualRecyclerBinding2 implements ViewBinding {
    @NonNull
    public final RecyclerView root;

    @NonNull
    public final RecyclerView secondList;

    public DualRecyclerBinding2(@NonNull RecyclerView rootView2, @NonNull RecyclerView secondList2) {
        this.root = rootView2;
        this.secondList = secondList2;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }


  /** The list page fragment_friend_family_rank: its root is the list. */
  public static DualRecyclerBinding2 bind(View rootView) {
    // There is no child lookup; a root that is not a RecyclerView fails here with
    // ClassCastException.
    androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) rootView;
    return new DualRecyclerBinding2(list, list);
  }

  public static DualRecyclerBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent still supplies layout params but inflate returns the new
    // root, which bind needs. Attaching is then done by hand on the next line, only when asked.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.fragment_friend_family_rank, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
}
