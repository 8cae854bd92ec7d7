/*
 * Builds a graph of cached providers: each ProviderRef field and each MergedDelegate's target is
 * CachedProviders.of over a MergedHandle carrying the root, this graph and an index. The eighteen
 * handles use indexes 0 to 17, each once, and all pass 4 as the last argument. The three
 * MergedDelegate counters are created empty and get their targets later through setDelegate.
 * Because every handle receives this graph while the constructor is still running, the statement
 * order decides which fields are already assigned when each handle is made.
 */
package unnamed;

public final class ServiceGraph {
   public final MergedDelegate eventCounter;
   public final MergedDelegate networkCounter;
   public final MergedDelegate taskCounter;
   public final ProviderRef reporterProvider;
   public final ProviderRef parserProvider;
   public final ProviderRef validatorProvider;
   public final ProviderRef mapperProvider;
   public final ProviderRef authProvider;
   public final ProviderRef schedulerProvider;
   public final ProviderRef cacheProvider;
   public final ProviderRef settingsProvider;
   public final ProviderRef exporterProvider;
   public final ProviderRef contextProvider;
   public final ProviderRef storageProvider;
   public final ProviderRef clockProvider;
   public final ProviderRef importerProvider;
   public final ProviderRef formatterProvider;
   public final ScopeOwner scope;
   public final ProviderRef loggerProvider;

   public ServiceGraph(ComponentRoot root, ScopeOwner scope) {
      this.scope = scope;
      this.contextProvider = CachedProviders.of(new MergedHandle(root, this, 2, 4));
      this.settingsProvider = CachedProviders.of(new MergedHandle(root, this, 1, 4));
      this.storageProvider = CachedProviders.of(new MergedHandle(root, this, 4, 4));
      // All three counters exist before index 9 is built; networkCounter gets its target, index 3,
      // only after indexes 9, 8, 7, 10, 11, 6 and 5 already exist.
      this.networkCounter = new MergedDelegate(7, false);
      this.taskCounter = new MergedDelegate(7, false);
      this.eventCounter = new MergedDelegate(7, false);
      this.clockProvider = CachedProviders.of(new MergedHandle(root, this, 9, 4));
      MergedDelegate.setDelegate(this.eventCounter, CachedProviders.of(new MergedHandle(root, this, 8, 4)));
      MergedDelegate.setDelegate(this.taskCounter, CachedProviders.of(new MergedHandle(root, this, 7, 4)));
      this.cacheProvider = CachedProviders.of(new MergedHandle(root, this, 10, 4));
      this.schedulerProvider = CachedProviders.of(new MergedHandle(root, this, 11, 4));
      this.loggerProvider = CachedProviders.of(new MergedHandle(root, this, 6, 4));
      this.authProvider = CachedProviders.of(new MergedHandle(root, this, 5, 4));
      MergedDelegate.setDelegate(this.networkCounter, CachedProviders.of(new MergedHandle(root, this, 3, 4)));
      this.parserProvider = CachedProviders.of(new MergedHandle(root, this, 13, 4));
      this.formatterProvider = CachedProviders.of(new MergedHandle(root, this, 14, 4));
      this.validatorProvider = CachedProviders.of(new MergedHandle(root, this, 12, 4));
      this.mapperProvider = CachedProviders.of(new MergedHandle(root, this, 15, 4));
      this.reporterProvider = CachedProviders.of(new MergedHandle(root, this, 17, 4));
      this.exporterProvider = CachedProviders.of(new MergedHandle(root, this, 16, 4));
      this.importerProvider = CachedProviders.of(new MergedHandle(root, this, 0, 4));
   }
}
