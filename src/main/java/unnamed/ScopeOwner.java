package unnamed;

/** The scope that a ServiceGraph belongs to. */
public interface ScopeOwner {
}
