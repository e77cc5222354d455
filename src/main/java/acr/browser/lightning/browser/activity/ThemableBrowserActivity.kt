/*
 * Gives each screen a lazily built UserPreferences over the private "settings" file, which the
 * tests write too.
 */
package acr.browser.lightning.browser.activity

import acr.browser.lightning.preference.UserPreferences
import android.app.Activity

/**
 * The base of the app's screens: gives them the settings.
 */
abstract class ThemableBrowserActivity : Activity() {

    val userPreferences by lazy { UserPreferences(getSharedPreferences("settings", MODE_PRIVATE)) }
}
