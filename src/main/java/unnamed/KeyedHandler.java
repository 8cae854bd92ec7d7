/*
 * Forwards callback outcomes to a RequestHost: a failure is converted by RequestHost.toError, and
 * a success is cast to ResultPayload and passed along with the stored key.
 */
package unnamed;

import java.util.Objects;

public final class KeyedHandler extends BaseCallback {
   public final String key;
   public final RequestHost handler;

   public KeyedHandler(RequestHost handler, String key) {
      super();
      this.key = key;
      Objects.requireNonNull(handler);
      this.handler = handler;
   }

   @Override
   public final void onFailure(CacheKeyReader reader) {
      this.handler.onFailure(RequestHost.toError(reader));
   }

   @Override
   public final void onSuccess(Object result) {
      this.handler.onResult((ResultPayload) result, this.key);
   }
}
