/*
 * Binds a top-three ranking item: a ConstraintLayout root with three included slot layouts, each
 * wrapped in its own RankCardBinding. The inflate overloads go through the three-argument form,
 * which inflates without attaching, attaches on request and calls bind. bind finds the three slot
 * roots in order, failing on the first missing one, then binds each slot and builds the binding.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TripleSlotBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A nested binding. Its fields reach the views inside the top1 slot layout.
     */
    @NonNull
    public final RankCardBinding firstSlot;

    @NonNull
    public final RankCardBinding secondSlot;

    @NonNull
    public final RankCardBinding thirdSlot;

    public TripleSlotBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull RankCardBinding firstSlot,
            @NonNull RankCardBinding secondSlot,
            @NonNull RankCardBinding thirdSlot
    ) {
        this.rootLayout = rootLayout;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.thirdSlot = thirdSlot;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

  public static TripleSlotBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TripleSlotBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root for bind. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.item_family_top3_rank, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static TripleSlotBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /** Finds the views of item_family_top3_rank by their ids. */
  public static TripleSlotBinding bind(View rootView) {
    // Slots are fetched as plain View because RankCardBinding.bind resolves their inner views.
    View firstSlotV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.top1);
    if (firstSlotV == null) throw new NullPointerException("Missing required view with ID: top1");
    View secondSlotV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.top2);
    if (secondSlotV == null) throw new NullPointerException("Missing required view with ID: top2");
    View thirdSlotV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.top3);
    if (thirdSlotV == null) throw new NullPointerException("Missing required view with ID: top3");
    // The nested binds run in order top1, top2, top3, and an error from any of them propagates out
    // of this call.
    return new TripleSlotBinding((ConstraintLayout) rootView, RankCardBinding.bind(firstSlotV), RankCardBinding.bind(secondSlotV), RankCardBinding.bind(thirdSlotV));
  }
}
