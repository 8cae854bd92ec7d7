package unnamed;

/** The product details that Options carries (Play Billing's SkuDetails); no members are used. */
public final class SkuInfo {
}
