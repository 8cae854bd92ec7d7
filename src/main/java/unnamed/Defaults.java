/*
 * Holds one shared static SharedFactory, created with argument 18 when the class loads.
 */
package unnamed;

public abstract class Defaults {
    public static final SharedFactory helper = new SharedFactory(18);
}
