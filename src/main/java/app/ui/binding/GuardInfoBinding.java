package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the official-account label included in the profile cards (v_official / guard_info):
 * its callers only show or hide the whole label, so it holds the label's root.
 */
public final class GuardInfoBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public GuardInfoBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GuardInfoBinding bind(@NonNull View rootView) {
        return new GuardInfoBinding(rootView);
    }
}
