/*
 * Covers four small Android helpers under Robolectric. A notification style must install the
 * platform BigTextStyle and its text on the wrapped builder. A pre-draw listener must fire once
 * and reject a null view. An input-method context wrapper must answer that lookup with the base
 * context's manager. A preferences host must write a double to the context's DataStore.
 */
package unnamed

import android.app.Notification
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.datastore.preferences.core.doublePreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AndroidPiecesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun bigTextStyleSetsPlatformStyleOnBuilder() {
        val builder = Notification.Builder(context, "relist_updates")
        val style = BigTextNotificationStyle()
        style.bigText = "Long update notes"
        style.applyStyle(NotificationBuilderHolder(builder))
        val extras = builder.build().extras
        assertEquals("Long update notes", extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        // The template extra names the platform style class, which shows the platform style was
        // set on the builder rather than the text only being copied into extras.
        assertEquals(Notification.BigTextStyle::class.java.name, extras.getString(Notification.EXTRA_TEMPLATE))
    }

    @Test
    fun preDrawOnceListenerRunsOnceAndRefusesNullView() {
        val view = View(context)
        var runs = 0
        // Two pre-draw dispatches follow, and the action must run on only the first of them.
        PreDrawOnceListener.observeOnPreDraw(view) { runs++ }
        view.viewTreeObserver.dispatchOnPreDraw()
        view.viewTreeObserver.dispatchOnPreDraw()
        assertEquals(1, runs)
        // A null view must throw NullPointerException with exactly this message, and the action
        // must not run.
        val refused = runCatching { PreDrawOnceListener.observeOnPreDraw(null) { runs++ } }.exceptionOrNull()
        assertEquals("view == null", (refused as NullPointerException).message)
    }

    @Test
    fun inputMethodContextAnswersWithItsManager() {
        val own = context.getSystemService(InputMethodManager::class.java)
        // Even with null as the second argument, the wrapper must answer the input-method service
        // with the base context's own manager and pass other lookups to the base.
        val wrapper = InputMethodContextWrapper(context, null)
        assertSame(own, wrapper.getSystemService(Context.INPUT_METHOD_SERVICE))
        assertSame(context.getSystemService(Context.WINDOW_SERVICE), wrapper.getSystemService(Context.WINDOW_SERVICE))
    }

    @Test
    fun customPreferencesStoresDoubleUnderKey() = runBlocking {
        val host = PreferencesHost(context)
        host.customPreferences("scan_price", 12.5)
        // The value is read back through the DataStore flow under a double key with the same name;
        // a delta of 0.0 demands exact equality.
        assertEquals(12.5, context.dataStore.data.first()[doublePreferencesKey("scan_price")]!!, 0.0)
    }
}
