/*
 * Builds a fresh holder on each create call, pairing the module handle with a config or a context
 * obtained from the second provider.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;

/**
 * create() builds one of three holders chosen by kind. The provider's result is cast per kind, so
 * the provider must match the kind it is given with.
 */
public final class ModuleHolderFactory implements InstanceProvider {
    /**
     * Fixed at construction, and it alone picks the branch taken in create.
     */
    public final int kind;
    public final InstanceProvider contextProvider;
    public final ModuleFactory module;

    /**
     * This constructor always uses kind 2, the ContextHolder path.
     */
    public ModuleHolderFactory(ContextProvider provider, ModuleFactory module) {
        this.kind = 2;
        this.contextProvider = provider;
        this.module = module;
    }

    @Override
    public final Object create() {
        final int kind = this.kind;
        final ModuleFactory module = this.module;
        final InstanceProvider contextProvider = this.contextProvider;
        switch (kind) {
            case 0:
                {
                    ModuleHandle handle = module.create();
                    // Kind 0 needs the provider to be a HandleConfigProvider; otherwise the cast
                    // fails.
                    HandleConfig config = ((HandleConfigProvider) contextProvider).create();
                    return new HandleHolder(handle, config);
                }
            case 1:
                {
                    ModuleHandle handle = module.create();
                    // Kind 1 needs a provider whose result is an InjectorConfig, or this cast
                    // throws.
                    InjectorConfig config = (InjectorConfig) contextProvider.create();
                    return new InjectorHolder(handle, config);
                }
            // Every kind other than 0 and 1 lands here, and the provider must yield a Context.
            // Each call gets a new empty set.
            default:
                {
                    // Unlike kinds 0 and 1, this branch fetches the context before the handle, so
                    // the two providers run in the other order.
                    Context context = (Context) contextProvider.create();
                    ModuleHandle handle = module.create();
                    return new ContextHolder(context, new HashSet<>(), handle);
                }
        }
    }

    /**
     * Takes the module first and the provider second, the reverse of the other constructor, and
     * accepts any kind.
     */
    public ModuleHolderFactory(ModuleFactory module, InstanceProvider provider, int kind) {
        this.kind = kind;
        this.module = module;
        this.contextProvider = provider;
    }
}
