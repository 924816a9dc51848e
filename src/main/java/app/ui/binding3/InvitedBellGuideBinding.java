/*
 * Binds a scrollable guide screen: a ScrollView root holding a headline layout, a
 * constraint-layout container, a title, a divider and three Layer helpers. Each reference is a
 * final field set once by the constructor, and getRoot returns the ScrollView.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.invite.view.InvitedBellGuideHeadlineLayout;

public final class InvitedBellGuideBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final InvitedBellGuideHeadlineLayout headline;

    /**
     * Layer is a ConstraintLayout helper that groups the views it references so they can be
     * rotated, scaled, translated or hidden together.
     */
    @NonNull
    public final Layer bottomLayer;

    @NonNull
    public final View divider;

    @NonNull
    public final Layer middleLayer;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Layer topLayer;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Constructor order is headline, bottom, middle and top layers, divider, container, title,
     * unlike the field order; the three Layer arguments share one type, so swapping them compiles
     * unnoticed.
     */
    public InvitedBellGuideBinding(@NonNull ScrollView rootView,
                                   @NonNull InvitedBellGuideHeadlineLayout headline, @NonNull Layer bottomLayer,
                                   @NonNull Layer middleLayer, @NonNull Layer topLayer, @NonNull View divider,
                                   @NonNull ConstraintLayout container, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.headline = headline;
        this.bottomLayer = bottomLayer;
        this.divider = divider;
        this.middleLayer = middleLayer;
        this.container = container;
        this.topLayer = topLayer;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
