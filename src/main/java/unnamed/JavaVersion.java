/*
 * Parses the java.version system property once, in the static initializer, into majorVersion.
 */
package unnamed;

public abstract class JavaVersion {
    public static final int majorVersion;

    static {
        String string2 = System.getProperty("java.version");
        int i = 0;
        int n;
        try {
            // Splits on dots and underscores into at most three parts, e.g. 1.8.0_292 gives 1, 8,
            // 0_292 and a major of 8, while 17.0.2 gives 17.
            String[] parts = string2.split("[._]", 3);
            n = Integer.parseInt(parts[0]);
            // Legacy "1.x" versions carry the major number in the second part.
            if (n == 1) {
                if (parts.length > 1) {
                    n = Integer.parseInt(parts[1]);
                } else {
                    n = 1;
                }
            }
        } catch (NumberFormatException numberFormatException) {
            n = -1;
        }
        // When the first part is not a plain number, e.g. 18-ea, the leading digits 18 are used
        // instead.
        if (n == -1) {
            n = -1;
            try {
                StringBuilder charSequence = new StringBuilder();
                for (; i < string2.length(); i++) {
                    char c2 = string2.charAt(i);
                    if (!Character.isDigit(c2)) {
                        break;
                    }
                    charSequence.append(c2);
                }
                n = Integer.parseInt(charSequence.toString());
            } catch (NumberFormatException numberFormatException) {
            }
        }
        // If there are no leading digits either, majorVersion defaults to 6.
        majorVersion = n == -1 ? 6 : n;
    }
}
