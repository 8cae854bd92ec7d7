package unnamed;

/** A provider of a scoped (cached) dependency, as ServiceFactory receives it. */
public interface CachedSource extends DependencySource {
}
