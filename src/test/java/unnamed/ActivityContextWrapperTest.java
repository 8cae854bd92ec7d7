/*
 * Runs ActivityContextWrapper under Robolectric over two kinds of base context. Over an Activity,
 * startActivity must pass the very same Intent to that Activity and add no flags. Over the
 * Application, which is not an Activity, the started Intent must carry FLAG_ACTIVITY_NEW_TASK
 * alone. In both cases a system-service lookup must return the base context's own service
 * instance.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityContextWrapperTest {
    @Test
    public void startsThroughItsActivityWhenItHasOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        ActivityContextWrapper wrapper = new ActivityContextWrapper(activity);
        Intent intent = new Intent("com.example.OPEN");
        wrapper.startActivity(intent);
        assertSame(intent, shadowOf(activity).getNextStartedActivity());
        // The new Intent started with no flags, so a zero here shows the Activity path added none.
        assertEquals(0, intent.getFlags());
        assertSame(activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE), wrapper.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Test
    public void startsANewTaskWithoutAnActivity() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityContextWrapper wrapper = new ActivityContextWrapper(app);
        // The Intent is started with no flags of its own, so comparing with the bare flag below
        // shows the wrapper set exactly that one.
        wrapper.startActivity(new Intent("com.example.OPEN"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        assertSame(app.getSystemService(Context.WINDOW_SERVICE), wrapper.getSystemService(Context.WINDOW_SERVICE));
        // getBaseContext gives back the wrapped Application itself, not a copy or another context.
        assertSame(app, wrapper.getBaseContext());
    }
}
