/*
 * Binds a merge layout: inflate adds the layout's children straight into parent, then calls bind
 * on parent itself. The returned binding's root is therefore the parent ViewGroup. bind requires a
 * tv_rank_coin text view below the given root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.room.R;

public final class TextCardBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final AppCompatTextView textView;

    public TextCardBinding(@NonNull View rootView, @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates the room rank entrance's content (a merge layout) into parent, as the view-binding
     * class of a merge layout does.
     */
    @NonNull
    public static TextCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a non-null parent, this overload attaches the inflated children to parent, which a
        // merge layout requires.
        inflater.inflate(R.layout.layout_room_rank_entrance, parent);
        return bind(parent);
    }

    @NonNull
    public static TextCardBinding bind(@NonNull View rootView) {
        AppCompatTextView textView = ViewBindings.findChildViewById(rootView, R.id.tv_rank_coin);
        // A missing view raises a NullPointerException whose message carries the id's resource
        // name, rather than returning a binding with a null field.
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.tv_rank_coin));
        }
        return new TextCardBinding(rootView, textView);
    }
}
