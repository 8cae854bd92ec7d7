package unnamed;

/** Dagger's Factory: a provider that builds a new instance on each get(). */
public interface InstanceFactory extends DependencySource {
}
