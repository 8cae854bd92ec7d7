/*
 * Wraps a context so that the inherited base is always the application context, while the original
 * context and any activity are kept in separate fields. When an activity is present, launches go
 * through it; otherwise they go through the application context with a new-task flag. System
 * services are looked up on the original context. The constructor calls setBaseContext, and
 * calling it again later swaps all three fields at once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;

public final class ActivityContextWrapper extends MutableContextWrapper {
   public Activity activity;
   public Context appContext;
   public Context baseContext;

   public ActivityContextWrapper(Context base) {
      super(base);
      setBaseContext(base);
   }

   @Override
   public final void startActivity(Intent intent) {
      Activity activity = this.activity;
      if (activity != null) {
         activity.startActivity(intent);
         return;
      }
      // Without an activity a new task is required
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      appContext.startActivity(intent);
   }

   @Override
   public final Object getSystemService(String name) {
      return baseContext.getSystemService(name);
   }

   @Override
   public final void setBaseContext(Context base) {
      Context context = appContext = base.getApplicationContext();
      activity = base instanceof Activity ? (Activity) base : null;
      this.baseContext = base;
      // The superclass receives the application context, while baseContext keeps the original
      // context for getSystemService.
      super.setBaseContext(context);
   }

   public final void launchIntent(Intent intent) {
      if (activity != null) {
         String data = String.valueOf(intent.getData());
         int length = data.length();
         AdLogger.debug(new StringBuilder(length + 63).append("Starting activity for result with intent: ").append(data)
               .append(" and requestCode: 236").toString());
         // The request code is fixed at 236, so the activity's result handler has to check for
         // that same value.
         activity.startActivityForResult(intent, 236);
         return;
      }
      // setFlags replaces every flag the caller had already put on the intent, not just adding
      // this one.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      appContext.startActivity(intent);
   }
}
