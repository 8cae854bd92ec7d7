package unnamed;

/** Handles a message's extension fields. */
public abstract class ExtensionHandler {
}
