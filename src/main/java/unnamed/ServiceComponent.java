/*
 * An immutable holder for twenty-two dependencies: the constructor takes each one and stores it in
 * a final field of the same name, and nothing here reads or changes them afterwards. Executor is
 * the only platform type; every other dependency is one of the program's own service interfaces.
 */
package unnamed;

import java.util.concurrent.Executor;

/** The component that ServiceFactory builds from its 22 dependencies. */
public final class ServiceComponent {
    public final ConfigService config;
    public final StorageService storage;
    public final NetworkService network;
    public final CacheService cache;
    public final EventService events;
    public final Executor executor;
    public final SessionService session;
    public final AuthService auth;
    public final ClockService clock;
    public final LoggingService logging;
    public final MetricsService metrics;
    public final QueueService queue;
    public final SchedulerService scheduler;
    public final ParserService parser;
    public final RegistryService registry;
    public final SyncService sync;
    public final SettingsService settings;
    public final ConsentService consent;
    public final DeviceService device;
    public final UploadService upload;
    public final RequestService request;
    public final ResponseService response;

    /**
     * Parameters come in the same order as the fields and are all positional. Because every
     * parameter type is distinct, passing two of them in swapped places fails to compile rather
     * than storing them in the wrong fields. Nothing is checked for null; a null argument is
     * stored as it is.
     */
    public ServiceComponent(ConfigService config, StorageService storage, NetworkService network, CacheService cache, EventService events, Executor executor, SessionService session, AuthService auth, ClockService clock, LoggingService logging, MetricsService metrics, QueueService queue, SchedulerService scheduler, ParserService parser, RegistryService registry, SyncService sync, SettingsService settings, ConsentService consent, DeviceService device, UploadService upload, RequestService request, ResponseService response) {
        this.config = config;
        this.storage = storage;
        this.network = network;
        this.cache = cache;
        this.events = events;
        this.executor = executor;
        this.session = session;
        this.auth = auth;
        this.clock = clock;
        this.logging = logging;
        this.metrics = metrics;
        this.queue = queue;
        this.scheduler = scheduler;
        this.parser = parser;
        this.registry = registry;
        this.sync = sync;
        this.settings = settings;
        this.consent = consent;
        this.device = device;
        this.upload = upload;
        this.request = request;
        this.response = response;
    }
}
