package unnamed;

/** A key that CropMapper maps to an ItemId; keys are told apart by identity. */
public final class ItemKey {
}
