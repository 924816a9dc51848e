/*
 * A constraint widget that owns a list of child widgets and passes lifecycle work down to them.
 * Resetting solver variables reaches every direct child, and reset empties the list before the
 * base reset runs.
 */
package layout.widgets;

import androidx.constraintlayout.core.Cache;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public class WidgetContainer extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    @Override
    public final void resetSolverVariables(Cache cache) {
        super.resetSolverVariables(cache);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).resetSolverVariables(cache);
        }
    }

    /**
     * Recurses only into children that are themselves containers. At this level it does no work
     * beyond that recursion, and a null list is tolerated.
     */
    public void resolveNestedContainers() {
        ArrayList<ConstraintWidget> arrayList = this.children;
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ConstraintWidget constraintWidget = this.children.get(i);
                if (constraintWidget instanceof WidgetContainer) {
                    ((WidgetContainer) constraintWidget).resolveNestedContainers();
                }
            }
        }
    }

    @Override
    public void reset() {
        this.children.clear();
        super.reset();
    }
}
