/*
 * Binds a constraint layout holding a skin view for the tab icon, a main tab layout and a dot
 * view. It looks the three children up in that order and throws on the first one that is missing,
 * with each lookup depending on the previous one having succeeded.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.dot.DotView;
import com.lanlatix.weparty.R;
import com.lanlatix.weparty.ui.tab.MainTabLayout;
import com.lanlatix.weparty.widget.skin.SkinView;

public final class MainTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DotView dot;

    @NonNull
    public final SkinView skinView;

    @NonNull
    public final MainTabLayout tabLayout;

    /**
     * Parameters follow the lookup order (skin view, tab layout, dot), not the field order, in
     * which the dot comes first.
     */
    public MainTabBinding(@NonNull ConstraintLayout rootView, @NonNull SkinView skinView,
            @NonNull MainTabLayout tabLayout, @NonNull DotView dot) {
        this.rootView = rootView;
        this.skinView = skinView;
        this.tabLayout = tabLayout;
        this.dot = dot;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainTabBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id just searched,
        // so the message below names exactly that view. For example, if the dot view is missing
        // and the other two are present, the message reports the tab_dot_view id.
        missingId: {
            id = R.id.iv_tab_icon;
            SkinView skinView = (SkinView) ViewBindings.findChildViewById(rootView, id);
            if (skinView == null) {
                break missingId;
            }

            id = R.id.layout_main_tab;
            MainTabLayout tabLayout = (MainTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tab_dot_view;
            DotView dot = (DotView) ViewBindings.findChildViewById(rootView, id);
            if (dot == null) {
                break missingId;
            }

            // The root cast assumes a ConstraintLayout root; the three children are passed in
            // lookup order.
            return new MainTabBinding((ConstraintLayout) rootView, skinView, tabLayout, dot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
