package unnamed;

public abstract class FlagDefaults {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        // Reading the instance makes sure FlagSet is initialized along with this class
        FlagSet instance = FlagSet.INSTANCE;
    }
}
