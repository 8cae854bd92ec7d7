/*
 * Checks generated dependency-injection factories and graphs. Each factory builds its object from
 * what its providers return. The graph asks its root for dependencies by numeric id and keeps each
 * provider's result. A client factory reads a library version from the installed packages. A
 * snapshot type that maps source states to scan states is also checked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProviderGraphTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void serviceFactoryBuildsTheComponentFromItsProviders() {
        // Reads the component's constructor parameter types by reflection so each can get a
        // distinct proxy. The test can then check, by identity, which provider lands in which
        // field.
        Class<?>[] types = ServiceComponent.class.getConstructors()[0].getParameterTypes();
        Object[] made = new Object[types.length];
        // Every parameter except the last goes through a CachedSource; the last is handed to the
        // factory as a separate lambda.
        CachedSource[] cached = new CachedSource[types.length - 1];
        for (int i = 0; i < types.length; i++) {
            // Every proxy method returns null, since the proxies are only compared by identity.
            made[i] = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {types[i]}, (p, m, a) -> null);
            // A per-iteration local is needed because the lambda can capture only an effectively
            // final variable.
            Object value = made[i];
            if (i < cached.length) {
                cached[i] = () -> value;
            }
        }
        ServiceComponent component = (ServiceComponent) new ServiceFactory(cached[0], cached[1], cached[2], cached[3], cached[4],
                cached[5], cached[6], cached[7], cached[8], cached[9], cached[10], cached[11], cached[12], cached[13], cached[14],
                cached[15], cached[16], cached[17], cached[18], cached[19], cached[20], () -> made[21]).get();
        // Argument positions 0, 5, 12 and 21 end up in config, executor, scheduler and response.
        assertSame(made[0], component.config);
        assertSame(made[5], component.executor);
        assertSame(made[12], component.scheduler);
        assertSame(made[21], component.response);
    }

    @Test
    public void serviceFactory2BuildsTheHolderOfItsKind() {
        ModuleHandle handle = new ModuleHandle();
        HandleConfig handleConfig = new HandleConfig();
        InjectorConfig injectorConfig = new InjectorConfig();
        ModuleFactory module = new ModuleFactory(handle);
        // The two-argument constructor builds a ContextHolder from the context provider and the
        // module's handle.
        ContextHolder holder = (ContextHolder) new ModuleHolderFactory(new ContextProvider(app), module).create();
        assertSame(app, holder.context);
        assertSame(handle, holder.handle);
        // With a kind argument, 0 builds a HandleHolder and 1 builds an InjectorHolder.
        HandleHolder handles = (HandleHolder) new ModuleHolderFactory(module, new HandleConfigProvider(handleConfig), 0).create();
        assertSame(handleConfig, handles.config);
        InjectorHolder injector = (InjectorHolder) new ModuleHolderFactory(module, () -> injectorConfig, 1).create();
        assertSame(injectorConfig, injector.config);
        assertSame(handle, injector.handle);
    }

    @Test
    public void serviceGraphHandsOutWhatItsRootBuildsOncePerProvider() {
        List<Integer> built = new ArrayList<>();
        // The root receives an id and an owner. Recording each id shows when, and how often, a
        // provider asks for it.
        ServiceGraph graph = new ServiceGraph((id, owner) -> {
            built.add(id);
            return "dependency " + id;
        }, null);
        assertEquals("dependency 2", graph.contextProvider.get());
        // A second get on the same provider returns the stored value without calling the root
        // again, so id 2 appears only once in built.
        assertEquals("dependency 2", graph.contextProvider.get());
        assertEquals("dependency 0", graph.importerProvider.get());
        assertEquals("dependency 8", graph.eventCounter.get());
        assertEquals("dependency 7", graph.taskCounter.get());
        assertEquals("dependency 3", graph.networkCounter.get());
        assertEquals("dependency 8", graph.eventCounter.get());
        // Each id is requested once, in the order its provider was first asked.
        assertEquals(List.of(2, 0, 8, 7, 3), built);
    }

    @Test
    public void serviceClientFactoryBuildsTheClientWithTheLiteSdkVersion() {
        ClientOptions options = new ClientOptions();
        // The client factory and the version fetcher each use their own AdSdkClient over the same
        // application.
        ServiceClientFactory factory = new ServiceClientFactory(new AdSdkClient(app), new ClientConfigSource(options),
                new LiteSdkVersionFetcher(new AdSdkClient(app)));
        ServiceClient client = factory.create();
        assertSame(app, client.context);
        assertSame(options, client.options);
        assertSame(PageSettingsDefaults.INSTANCE, client.pageSettings);
        // No matching package is installed yet, so the version is null.
        assertNull(client.liteSdkVersion);

        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        playServices.versionName = "24.49.33";
        // Once the package is installed, the same factory's next create() returns its versionName,
        // so the version is read again for each client.
        shadowOf(app.getPackageManager()).installPackage(playServices);
        assertEquals("24.49.33", factory.create().liteSdkVersion);
    }

    @Test
    public void stateSnapshotMapsReadyStatesAndRefusesOthers() {
        // NOT_READY and READY map to the scan states of the same name, keeping the text and
        // number. Equality and hashCode match a snapshot built directly from the same values.
        assertSame(ScanState.NOT_READY, new StateSnapshot(new StateSource(StateSource.State.NOT_READY, "Timeout", 30)).state);
        StateSnapshot ready = new StateSnapshot(new StateSource(StateSource.State.READY, "Ready", 12));
        assertEquals(new StateSnapshot(ScanState.READY, "Ready", 12), ready);
        assertEquals(new StateSnapshot(ScanState.READY, "Ready", 12).hashCode(), ready.hashCode());
        // Any other source state throws, and the message names that state.
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class,
                () -> new StateSnapshot(new StateSource(StateSource.State.UNKNOWN, "?", 0)));
        assertEquals("Unable to handle state: UNKNOWN", refused.getMessage());
    }
}
