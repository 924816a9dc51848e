package layout.widgets;

import sku.SkuDetail;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

/**
 * Widget that owns a list of child widgets and forwards selected calls to them.
 */
public class WidgetContainer extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    @Override
    public final void Ss5S(SkuDetail skuDetail) {
        super.Ss5S(skuDetail);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).Ss5S(skuDetail);
        }
    }

    /**
     * Walks the child tree depth first, descending only into children that are themselves
     * containers.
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
    public void s55Ss555S5() {
        this.children.clear();
        super.s55Ss555S5();
    }
}
