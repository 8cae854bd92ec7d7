package unnamed;

import java.util.regex.Pattern;

/** The pattern of the categories and titles that CeX buys. Its text is blanked (the first commit holds none), so it stays empty. */
public final class BooleanHolder {
    public final Pattern pattern = Pattern.compile("");
}
