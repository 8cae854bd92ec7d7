package unnamed;

import java.util.regex.Pattern;

/** The pattern of the categories and titles that CeX buys; its text is blanked in the first commit and left as written. */
public final class BooleanHolder {
    public final Pattern pattern = Pattern.compile("");
}
