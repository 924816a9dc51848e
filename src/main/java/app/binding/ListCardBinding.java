/*
 * Holds the views of a ConstraintLayout card: an iconImage, a nested RecyclerView itemList, and
 * two text views. tagText is a plain TextView and countText an AppCompatTextView. Callers pass all
 * five views to the constructor and attach the card through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final AppCompatTextView countText;

    /**
     * Argument order matches field order, so iconImage can take any ImageView and tagText any
     * TextView.
     */
    public ListCardBinding(@NonNull ConstraintLayout rootView,
                           @NonNull ImageView iconImage,
                           @NonNull RecyclerView itemList,
                           @NonNull TextView tagText,
                           @NonNull AppCompatTextView countText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.itemList = itemList;
        this.tagText = tagText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
