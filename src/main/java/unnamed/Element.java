package unnamed;

/** The element interface that ExtendedElement extends; no member of it is used. */
public interface Element {
}
