// Stand-in for the Mobile Ads SDK's flag: a name whose default value is put in the flag store.
package unnamed;

public final class FlagKey {
    public final String name;

    public FlagKey(String name, Object defaultValue) {
        this.name = name;
        FlagStore.INSTANCE.values.put(this, defaultValue);
    }
}
