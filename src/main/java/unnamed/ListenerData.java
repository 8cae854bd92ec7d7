package unnamed;

/** Data handed to an item's observer. */
public class ListenerData {
}
