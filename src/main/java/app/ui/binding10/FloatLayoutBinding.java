/*
 * Gives typed access to a layout that holds two QMUIFloatLayout containers and two text views
 * under a ConstraintLayout root. The constructor stores each view once in a final field, so
 * callers reach the views through these fields, and getRoot returns the root.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public final class FloatLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final QMUIFloatLayout floatLayout;

    @NonNull
    public final QMUIFloatLayout secondFloatLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Both float layouts share a type, so argument order alone decides which becomes floatLayout
     * and which secondFloatLayout.
     */
    public FloatLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull QMUIFloatLayout floatLayout, @NonNull QMUIFloatLayout secondFloatLayout,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.floatLayout = floatLayout;
        this.secondFloatLayout = secondFloatLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public final @NonNull View getRoot() {
        return rootView;
    }

}
