/*
 * Holds the views of a LinearLayout-rooted layout: four text views and two inner LinearLayout
 * columns. The constructor assigns every reference once, so each field stays fixed for the
 * binding's life. getRoot returns the outer LinearLayout.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class LinearStatsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout firstColumn;
    @NonNull
    public final AppCompatTextView firstText;
    @NonNull
    public final AppCompatTextView fourthText;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout secondColumn;
    @NonNull
    public final AppCompatTextView secondText;
    @NonNull
    public final AppCompatTextView thirdText;

    /**
     * Texts and columns are interleaved: firstColumn follows thirdText and secondColumn comes
     * last. Callers must use this positional order, not the field list.
     */
    public LinearStatsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText, @NonNull LinearLayout firstColumn, @NonNull AppCompatTextView fourthText, @NonNull LinearLayout secondColumn) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.firstColumn = firstColumn;
        this.fourthText = fourthText;
        this.secondColumn = secondColumn;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
