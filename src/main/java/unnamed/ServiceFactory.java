/*
 * Builds a ServiceComponent from twenty-two injected sources. The constructor only stores each
 * source in its field, and nothing is resolved until get() is called. get() then asks every source
 * for its value in field order and casts each one to the service type that the ServiceComponent
 * constructor expects. Each get() call constructs a fresh ServiceComponent, so whether the
 * underlying services are shared depends on the sources themselves.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ServiceFactory implements InstanceFactory {
    public final CachedSource jpProvider;
    public final CachedSource eqProvider;
    public final DependencySource qqProvider;
    public final CachedSource yqProvider;
    public final DependencySource wrProvider;
    public final DependencySource executorProvider;
    public final CachedSource ltProvider;
    public final CachedSource ekProvider;
    public final CachedSource qkProvider;
    public final CachedSource mProvider;
    public final DependencySource slProvider;
    public final CachedSource srProvider;
    public final DependencySource rProvider;
    public final DependencySource mrProvider;
    public final DependencySource sProvider;
    public final CachedSource mtProvider;
    public final CachedSource qjProvider;
    public final CachedSource hProvider;
    public final DependencySource iProvider;
    public final CachedSource woProvider;
    public final CachedSource roProvider;
    public final DependencySource qoProvider;

    /**
     * Parameters are stored one to one in the same-named fields, and their order fixes which
     * source feeds which ServiceComponent argument; swapping two of them would hand a value of the
     * wrong type to a cast in get().
     */
    public ServiceFactory(CachedSource jpProvider, CachedSource eqProvider, CachedSource qqProvider,
            CachedSource yqProvider, CachedSource wrProvider, CachedSource executorProvider,
            CachedSource ltProvider, CachedSource ekProvider, CachedSource qkProvider, CachedSource mProvider,
            CachedSource slProvider, CachedSource srProvider, CachedSource rProvider, CachedSource mrProvider,
            CachedSource sProvider, CachedSource mtProvider, CachedSource qjProvider, CachedSource hProvider,
            CachedSource iProvider, CachedSource woProvider, CachedSource roProvider,
            DependencySource qoProvider) {
        this.jpProvider = jpProvider;
        this.eqProvider = eqProvider;
        this.qqProvider = qqProvider;
        this.yqProvider = yqProvider;
        this.wrProvider = wrProvider;
        this.executorProvider = executorProvider;
        this.ltProvider = ltProvider;
        this.ekProvider = ekProvider;
        this.qkProvider = qkProvider;
        this.mProvider = mProvider;
        this.slProvider = slProvider;
        this.srProvider = srProvider;
        this.rProvider = rProvider;
        this.mrProvider = mrProvider;
        this.sProvider = sProvider;
        this.mtProvider = mtProvider;
        this.qjProvider = qjProvider;
        this.hProvider = hProvider;
        this.iProvider = iProvider;
        this.woProvider = woProvider;
        this.roProvider = roProvider;
        this.qoProvider = qoProvider;
    }

    @Override
    public final Object get() {
        // Sources are queried left to right. For example, if executorProvider yields something
        // that is not an Executor, the cast throws ClassCastException and no component is built;
        // an exception from any source's get() likewise aborts construction.
        return new ServiceComponent((ConfigService) this.jpProvider.get(), (StorageService) this.eqProvider.get(), (NetworkService) this.qqProvider.get(), (CacheService) this.yqProvider.get(), (EventService) this.wrProvider.get(), (Executor) this.executorProvider.get(), (SessionService) this.ltProvider.get(), (AuthService) this.ekProvider.get(), (ClockService) this.qkProvider.get(), (LoggingService) this.mProvider.get(), (MetricsService) this.slProvider.get(), (QueueService) this.srProvider.get(), (SchedulerService) this.rProvider.get(), (ParserService) this.mrProvider.get(), (RegistryService) this.sProvider.get(), (SyncService) this.mtProvider.get(), (SettingsService) this.qjProvider.get(), (ConsentService) this.hProvider.get(), (DeviceService) this.iProvider.get(), (UploadService) this.woProvider.get(), (RequestService) this.roProvider.get(), (ResponseService) this.qoProvider.get());
    }
}
