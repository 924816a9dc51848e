package com.lanlatix.weparty.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.room.R;

/**
 * Binding of layout_guard_treasure_timer (marked tools:viewBindingIgnore): the guard treasure's
 * countdown in the club room, its label (firstText, tv_timer_title) and the time left
 * (secondText, tv_timer_desc).
 */
public final class LayoutGuardTreasureTimerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView firstText;
    @NonNull
    public final AppCompatTextView secondText;

    private LayoutGuardTreasureTimerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGuardTreasureTimerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_guard_treasure_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGuardTreasureTimerBinding bind(@NonNull View view) {
        int id = R.id.tv_timer_title;
        AppCompatTextView firstText = ViewBindings.findChildViewById(view, id);
        if (firstText != null) {
            id = R.id.tv_timer_desc;
            AppCompatTextView secondText = ViewBindings.findChildViewById(view, id);
            if (secondText != null) {
                return new LayoutGuardTreasureTimerBinding((LinearLayout) view, firstText, secondText);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
