/*
 * Binds a constraint layout that contains a recycler list and a title text view. It looks each
 * child up by id and throws as soon as one is absent.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.R;

public final class EnvironmentListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView title;

    public EnvironmentListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.list = list;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static EnvironmentListBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets either failed lookup jump straight to the shared error path,
        // with id still set to the view that was not found. Only a complete set of views returns
        // from inside the block.
        missingId: {
            id = R.id.environment_list;
            // Lookups go through ViewFinder, with the id first and the root second. The result is
            // cast, so a view of another type under this id raises a ClassCastException.
            RecyclerView list = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (list == null) {
                break missingId;
            }

            id = R.id.title_env;
            TextView title = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (title == null) {
                break missingId;
            }

            return new EnvironmentListBinding((ConstraintLayout) rootView, list, title);
        }
        // For example, when the list was found but the title was not, id holds the title_env id
        // and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
