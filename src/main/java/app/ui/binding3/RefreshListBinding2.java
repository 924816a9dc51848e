/*
 * Binds a searchable list layout under a constraint layout root: a recycler list, a
 * pull-to-refresh layout, a text view and an edit text for search. The static bind method looks up
 * the four children by id and fails on the first one it cannot find, so a returned binding always
 * has every field set.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.room.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding2 implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final AppCompatTextView emptyText;
    @NonNull public final AppCompatEditText searchInput;
    public RefreshListBinding2(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView emptyText,
            @NonNull AppCompatEditText searchInput) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
        this.searchInput = searchInput;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /** Binds the views of the room's layout fragment_seat_invite; a missing view throws with its id's name. */
    @NonNull
    public static RefreshListBinding2 bind(@NonNull View root) {
        // The index order here sets the constructor mapping below: 0 is the list, 1 the refresh
        // layout, 2 the search_cancel view and 3 the search edit text.
        int[] ids = {R.id.member_list, R.id.refresh_layout, R.id.search_cancel, R.id.search_edit_text};
        View[] views = new View[ids.length];
        // Stops at the first null lookup. Example: if refresh_layout is absent, the loop throws at
        // i equal to 1, the message names ids[1], and later ids are never checked.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(ids[i], root);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast throws ClassCastException when the root or a found view has a different class;
        // views[2] is stored as emptyText.
        return new RefreshListBinding2((ConstraintLayout) root, (RecyclerView) views[0], (SmartRefreshLayout) views[1],
                (AppCompatTextView) views[2], (AppCompatEditText) views[3]);
    }
}
