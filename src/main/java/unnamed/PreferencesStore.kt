/*
 * Gives every Context the same preferences DataStore, created on first access and cached by file
 * path. The lock keeps two threads from each creating one, since two DataStores open on one file
 * fail at runtime.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File

private val dataStores = HashMap<String, DataStore<Preferences>>()

/** The app's preferences DataStore, one per file, as preferencesDataStore(name) gives. */
val Context.dataStore: DataStore<Preferences>
    get() = synchronized(dataStores) {
        // applicationContext ties the path to the app, so an Activity and a Service reach the same
        // file and cache entry.
        val file = File(applicationContext.filesDir, "datastore/preferences.preferences_pb")
        dataStores.getOrPut(file.path) { PreferenceDataStoreFactory.create(produceFile = { file }) }
    }
