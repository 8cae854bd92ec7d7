/*
 * Abstract ProviderBase whose subclasses supply the RequestModel through createRequest.
 */
package unnamed;

public abstract class RequestProvider extends ProviderBase {

    public abstract RequestModel createRequest();
}
