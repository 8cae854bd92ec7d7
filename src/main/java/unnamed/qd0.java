package unnamed;

import java.util.List;

/** Kotlin's EnumEntries: an enum's constants as a list, in declaration order. */
public interface qd0<E extends Enum<E>> extends List<E> {
}
