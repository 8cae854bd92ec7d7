/*
 * Abstract FlagComponent base carrying a DEFAULT_FLAGS constant of zero.
 */
package unnamed;

public abstract class DefaultFlagsComponent implements FlagComponent {

    public static final int DEFAULT_FLAGS = 0;
}
