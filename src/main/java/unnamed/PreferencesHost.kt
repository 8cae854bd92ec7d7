package unnamed

import android.content.Context

/** Holds the context whose preferences DataStore is written. */
open class PreferencesHost(val context: Context)
