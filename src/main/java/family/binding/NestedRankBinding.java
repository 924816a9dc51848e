/*
 * Binds a scrolling page whose root is a NestedScrollView holding a single RecyclerView. bind
 * finds the list by id, throws if it is absent and wraps the root and the list.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.family.R;

public final class NestedRankBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootLayout;

    @NonNull
    public final RecyclerView rankList;

    public NestedRankBinding(
            @NonNull NestedScrollView rootLayout,
            @NonNull RecyclerView rankList
    ) {
        this.rootLayout = rootLayout;
        this.rankList = rankList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NestedRankBinding bind(@NonNull View view) {
        // The id is kept in a local so the same value feeds both the lookup and the error message.
        int id = R.id.rv_rank;
        RecyclerView rankList = (RecyclerView) ViewFinder.findChildViewById(id, view);
        if (rankList == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new NestedRankBinding((NestedScrollView) view, rankList);
    }
}
