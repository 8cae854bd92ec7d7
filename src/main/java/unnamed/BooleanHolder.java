/*
 * Each instance compiles and keeps its own Pattern at construction.
 */
package unnamed;

import java.util.regex.Pattern;

/** The pattern of the categories and titles that CeX buys. Its text is empty. */
public final class BooleanHolder {
    public final Pattern pattern = Pattern.compile("");
}
