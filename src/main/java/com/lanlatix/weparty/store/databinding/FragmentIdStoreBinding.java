package com.lanlatix.weparty.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding2.ContainerBinding;
import app.ui.binding2.InputFormBinding;
import com.lanlatix.weparty.store.R;

/**
 * IdStoreFragment's views (layout fragment_id_store): the customize panel and the user's own id
 * panel, each bound by the hand-written binding its component takes.
 */
public final class FragmentIdStoreBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final InputFormBinding layoutIdCustomize;

    @NonNull
    public final ContainerBinding layoutMyGoodId;

    private FragmentIdStoreBinding(@NonNull View rootView, @NonNull InputFormBinding layoutIdCustomize,
            @NonNull ContainerBinding layoutMyGoodId) {
        this.rootView = rootView;
        this.layoutIdCustomize = layoutIdCustomize;
        this.layoutMyGoodId = layoutMyGoodId;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIdStoreBinding bind(@NonNull View rootView) {
        int id = R.id.layout_id_customize;
        View customize = ViewBindings.findChildViewById(rootView, id);
        if (customize != null) {
            id = R.id.layout_my_good_id;
            View myGoodId = ViewBindings.findChildViewById(rootView, id);
            if (myGoodId != null) {
                return new FragmentIdStoreBinding(rootView, InputFormBinding.bind(customize),
                        ContainerBinding.bind(myGoodId));
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
