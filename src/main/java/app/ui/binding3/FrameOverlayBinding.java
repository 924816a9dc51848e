/*
 * Collects the views of a FrameLayout-rooted screen: two divider Views, a content
 * ConstraintLayout, and objects of types AutoRollBinding and ListActionBinding held in headerPanel
 * and sideMenu. Views inside those two objects are reached through headerPanel or sideMenu, not
 * through fields here. Every reference is set once in the constructor, and getRoot returns the
 * FrameLayout.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FrameOverlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final View footerDivider;
    @NonNull
    public final AutoRollBinding headerPanel;
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ListActionBinding sideMenu;

    public FrameOverlayBinding(@NonNull FrameLayout rootView, @NonNull View divider, @NonNull AutoRollBinding headerPanel, @NonNull ListActionBinding sideMenu, @NonNull ConstraintLayout contentLayout, @NonNull View footerDivider) {
        this.rootView = rootView;
        this.divider = divider;
        this.headerPanel = headerPanel;
        this.sideMenu = sideMenu;
        this.contentLayout = contentLayout;
        this.footerDivider = footerDivider;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
