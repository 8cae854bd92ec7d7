/*
 * Puts the stored long into the given Bundle under the key "cldut" when zza is called.
 */
package unnamed;

import android.os.Bundle;

public final class LongBundleWriter implements RequestSignal {
   public final long updateTime;

   public LongBundleWriter(long updateTime) {
      this.updateTime = updateTime;
   }

   /**
    * The argument must be a Bundle; any other type throws ClassCastException.
    */
   @Override
   public final void zza(Object bundle) {
      ((Bundle) bundle).putLong("cldut", updateTime);
   }
}
