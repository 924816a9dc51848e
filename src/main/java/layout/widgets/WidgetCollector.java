/*
 * Contract for gathering constraint widgets, clearing them, and then preparing layout.
 */
package layout.widgets;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

public interface WidgetCollector {
    void addWidget(ConstraintWidget constraintWidget);

    void clearWidgets();

    void prepareLayout();
}
