/*
 * Picks the first screen from two saved settings, passes on the "name" extra (or "ok" when it is
 * absent), and finishes.
 */
package acr.browser.lightning

import acr.browser.lightning.browser.activity.ThemableBrowserActivity
import android.content.Intent
import android.os.Bundle

/**
 * The launcher: the age question on the first run, then the start menu, or UnderAge when the age
 * was not confirmed.
 */
class SplashActivity : ThemableBrowserActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: adultAge counts only once firstInstallApps is "installed", and any value
        // but "confirm", including empty, leads to UnderAge.
        val next = when {
            userPreferences.firstInstallApps != "installed" -> FirstInstall::class.java
            userPreferences.adultAge == "confirm" -> StartMenu::class.java
            else -> UnderAge::class.java
        }
        startActivity(Intent(this, next).putExtra("name", intent.getStringExtra("name") ?: "ok"))
        finish()
    }
}
