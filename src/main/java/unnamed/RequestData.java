package unnamed;

/** A unit of work handed to a request processor. */
public class RequestData {
}
