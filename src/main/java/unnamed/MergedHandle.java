/*
 * Either stores a log tag with prefixes or provides dependency id from a root and a graph; each
 * public constructor leaves the other role's fields null or 0.
 */
package unnamed;

/**
 * Two merged classes under one name: Play services' Logger (a tag and message prefixes) and
 * Dagger's switching provider of ServiceGraph (kind 4), whose get() builds dependency #id.
 */
public final class MergedHandle implements ProviderRef {
    public final String tag;
    public final String[] prefixes;
    public final ComponentRoot root;
    public final ServiceGraph graph;
    public final int id;
    public final int kind;

    public MergedHandle(String tag, String[] prefixes) {
        this(tag, prefixes, null, null, 0, 0);
    }

    public MergedHandle(ComponentRoot root, ServiceGraph graph, int id, int kind) {
        this(null, null, root, graph, id, kind);
    }

    private MergedHandle(String tag, String[] prefixes, ComponentRoot root, ServiceGraph graph, int id, int kind) {
        this.tag = tag;
        this.prefixes = prefixes;
        this.root = root;
        this.graph = graph;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Only instances built with the four-argument constructor have a root to ask; each get
        // asks root again with the same id and graph.
        return root.provide(id, graph);
    }
}
