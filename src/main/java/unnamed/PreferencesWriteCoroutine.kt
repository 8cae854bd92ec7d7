/*
 * Writes a Double under the named key into the context's preferences DataStore, suspending until
 * the edit completes.
 */
package unnamed

import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit

suspend fun PreferencesHost.customPreferences(key: String, value: Double) {
    val PreferenceKey = doublePreferencesKey(key)

    context.dataStore.edit { preferences -> preferences[PreferenceKey] = value }
}
