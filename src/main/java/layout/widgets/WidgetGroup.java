/*
 * A constraint widget that keeps references to other widgets in a growable array, where only the
 * first widgetCount slots are live. Widgets are added one at a time and cleared all at once. They
 * can also be remapped while copying another group, or handed to an analyzer group together with
 * their dependents.
 */
package layout.widgets;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.analyzer.Grouping;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class WidgetGroup extends ConstraintWidget implements WidgetCollector {
    public int widgetCount = 0;
    public ConstraintWidget[] widgets = new ConstraintWidget[4];

    /**
     * Rebuilds the list from the source group by looking up each source widget in hashMap to find
     * its copy. A widget missing from the map gives null, which addWidget skips, so the copy can
     * hold fewer widgets.
     */
    @Override
    public void copy(ConstraintWidget constraintWidget, HashMap<ConstraintWidget, ConstraintWidget> hashMap) {
        super.copy(constraintWidget, hashMap);
        WidgetGroup widgetGroup = (WidgetGroup) constraintWidget;
        this.widgetCount = 0;
        int i = widgetGroup.widgetCount;
        for (int i2 = 0; i2 < i; i2++) {
            addWidget(hashMap.get(widgetGroup.widgets[i2]));
        }
    }

    @Override
    public final void addWidget(ConstraintWidget constraintWidget) {
        // Null and the group itself are ignored, so a group never lists itself.
        if (!(constraintWidget == this || constraintWidget == null)) {
            int i = this.widgetCount + 1;
            ConstraintWidget[] constraintWidgetArr = this.widgets;
            // Capacity doubles only when full: with 4 slots all used, the fifth add grows the
            // array to 8.
            if (i > constraintWidgetArr.length) {
                this.widgets = (ConstraintWidget[]) Arrays.copyOf(constraintWidgetArr, constraintWidgetArr.length * 2);
            }
            ConstraintWidget[] constraintWidgetArr2 = this.widgets;
            int i2 = this.widgetCount;
            constraintWidgetArr2[i2] = constraintWidget;
            this.widgetCount = i2 + 1;
        }
    }

    @Override
    public final void clearWidgets() {
        this.widgetCount = 0;
        // Every slot is nulled so removed widgets are no longer referenced; the grown capacity is
        // kept.
        Arrays.fill(this.widgets, (Object) null);
    }

    /**
     * First adds each held widget to group.widgets unless it is already present, then runs
     * Grouping.findDependents on each, passing i and arrayList through unchanged.
     */
    public final void collectInto(int i, androidx.constraintlayout.core.widgets.analyzer.WidgetGroup group, ArrayList arrayList) {
        for (int i2 = 0; i2 < this.widgetCount; i2++) {
            ConstraintWidget constraintWidget = this.widgets[i2];
            ArrayList<ConstraintWidget> arrayList2 = group.widgets;
            if (!arrayList2.contains(constraintWidget)) {
                arrayList2.add(constraintWidget);
            }
        }
        for (int i3 = 0; i3 < this.widgetCount; i3++) {
            Grouping.findDependents(this.widgets[i3], i, arrayList, group);
        }
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    @Override
    public void prepareLayout() {
    }
}
