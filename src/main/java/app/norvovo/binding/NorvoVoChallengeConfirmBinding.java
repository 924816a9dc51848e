/*
 * Inflates the challenge confirmation layout and exposes its ConstraintLayout root and its list of
 * bet items. inflate checks three children in order and either returns the holder or throws,
 * naming the first child it did not find.
 */
package app.norvovo.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.norvovo.R;

import bindingcore.BindingViews;
import androidx.viewbinding.ViewBinding;

public final class NorvoVoChallengeConfirmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView betItemList;

    public NorvoVoChallengeConfirmBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView betItemList) {
        this.root = root;
        this.betItemList = betItemList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates with a null parent and attachToParent false, so the root gets no layout params from
     * a parent, and the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static NorvoVoChallengeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        @NonNull
        View root = inflater.inflate(R.layout.layout_betting_pk_challenge_confirm, null, false);
        int id;
        // The first missing child view is reported by its resource name.
        missingId: {
            id = R.id.rv_bet_items;
            @Nullable
            RecyclerView betItemList = (RecyclerView) BindingViews.findChildView(id, root);
            if (betItemList == null) {
                break missingId;
            }

            // The description and tips views must both be present for inflate to succeed; a layout
            // lacking either throws here with that view's resource name.
            id = R.id.tv_desc;
            @Nullable
            AppCompatTextView desc = (AppCompatTextView) BindingViews.findChildView(id, root);
            if (desc == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            @Nullable
            AppCompatTextView tips = (AppCompatTextView) BindingViews.findChildView(id, root);
            if (tips == null) {
                break missingId;
            }

            // The cast assumes the top element of the inflated layout is a ConstraintLayout.
            return new NorvoVoChallengeConfirmBinding((ConstraintLayout) root, betItemList);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
