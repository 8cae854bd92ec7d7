/*
 * Immutable product record read from a JSON object: product id, product type and an optional offer
 * token. Records are compared and hashed by all three fields.
 */
package unnamed;

import java.util.Objects;

import org.json.JSONObject;

public final class ProductInfo {
    public final String productId;
    public final String productType;
    public final String offerToken;

    public ProductInfo(JSONObject jsonObject) {
        boolean isEmpty;
        this.productId = jsonObject.optString("productId");
        this.productType = jsonObject.optString("productType");
        // optString gives an empty string for a missing key, so a missing and an empty offer token
        // both end up null. Two products differing only in that way compare equal.
        String optString = jsonObject.optString("offerToken");
        if (true != optString.isEmpty()) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }
        this.offerToken = true != isEmpty ? optString : null;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ProductInfo)) {
            return false;
        }
        ProductInfo other = (ProductInfo) object;
        // The id and type are compared with equals directly because optString does not return
        // null; the offer token may be null, hence Objects.equals.
        return this.productId.equals(other.productId) && this.productType.equals(other.productType) &&
                Objects.equals(this.offerToken, other.offerToken);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[] { this.productId, this.productType, this.offerToken });
    }

    @Override
    public final String toString() {
        return ProtoRegistry.finishBuilder(TextFormatter.start(
                "",
                this.productId,
                ", type: ",
                this.productType,
                ", offer token: "
        ), this.offerToken, "}");
    }
}
