/*
 * Binds the level layout, a merge layout whose views are inflated directly into a LevelView that
 * acts as the root. inflate adds the children to the given parent, and bind then finds the text
 * view inside it.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.module.level.view.LevelView;

public final class LevelBinding implements ViewBinding {
    @NonNull
    public final LevelView rootView;

    @NonNull
    public final AppCompatTextView text;

    public LevelBinding(@NonNull LevelView rootView, @NonNull AppCompatTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    /** Inflates level_layout_view (a merge layout) into [parent], a LevelView. */
    @NonNull
    public static LevelBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing a parent with no attach flag attaches the inflated children to parent, which a
        // merge layout needs. The binding therefore wraps the parent itself rather than a new
        // root.
        inflater.inflate(com.lanlatix.weparty.R.layout.level_layout_view, parent);
        return bind(parent);
    }

    @NonNull
    public static LevelBinding bind(@NonNull View rootView) {
        int id = com.lanlatix.weparty.R.id.text;
        AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is cast to LevelView, so bind must be given the level view itself, not some
        // other container.
        return new LevelBinding((LevelView) rootView, text);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
