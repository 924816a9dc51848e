/*
 * Holds an optional product id as a ProductData value, with equality, hashing and text all derived
 * from that one field.
 */
package transport.product;

import androidx.annotation.Nullable;

import com.google.android.datatransport.ProductData;

public final class ProductIdValue extends ProductData {
    public final Integer productId;

    public ProductIdValue(@Nullable Integer productId) {
        this.productId = productId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any ProductData, not only this class, is compared through getProductId; two null ids
        // count as equal, and a null id never equals a non-null one.
        if (!(obj instanceof ProductData)) {
            return false;
        }
        ProductData productData = (ProductData) obj;
        Integer num = this.productId;
        Integer productId2 = productData.getProductId();
        return num == null ? productId2 == null : num.equals(productId2);
    }

    @Override
    @Nullable
    public Integer getProductId() {
        return this.productId;
    }

    @Override
    public int hashCode() {
        Integer productId2 = this.productId;
        // A null id hashes as 0, which gives 1000003; an id of 5 gives 5 ^ 1000003 = 1000006.
        return (productId2 == null ? 0 : productId2.hashCode()) ^ 1000003;
    }

    @Override
    public String toString() {
        // A null id prints as "ProductData{productId=null}", and an id of 5 prints as
        // "ProductData{productId=5}".
        return "ProductData{productId=" + this.productId + "}";
    }
}
