/*
 * Each var is backed by a StringSetting delegate. When nothing was saved, a read returns the
 * delegate's default, so adsNetwork is "goads" and the rest are empty until set.
 */
package acr.browser.lightning.preference

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The app's settings, each kept in [preferences] under its property's name.
 */
class UserPreferences(private val preferences: SharedPreferences) {

    var adsNetwork by StringSetting("goads")
    var firstInstallApps by StringSetting("")
    var adultAge by StringSetting("")
    var unityAdsId by StringSetting("")
    var unityAdsInter by StringSetting("")
    var fbCodeNative by StringSetting("")
    var fbCodeNativeBanner by StringSetting("")
    var fbCodeInterstitial by StringSetting("")

    private class StringSetting(private val default: String) : ReadWriteProperty<UserPreferences, String> {
        override fun getValue(thisRef: UserPreferences, property: KProperty<*>): String =
            thisRef.preferences.getString(property.name, default) ?: default

        // apply() updates the in-memory values at once and writes the file later, so a read right
        // after a set already sees the new value.
        override fun setValue(thisRef: UserPreferences, property: KProperty<*>, value: String) =
            thisRef.preferences.edit().putString(property.name, value).apply()
    }
}
