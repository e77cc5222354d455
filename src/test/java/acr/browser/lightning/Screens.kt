/*
 * Helpers the Robolectric tests share to write settings, open screens with a "name" extra, follow
 * started intents and read logs. Screens run the full lifecycle and the paused main Looper is then
 * drained, so posted work has run before a test looks.
 */
package acr.browser.lightning

import acr.browser.lightning.preference.UserPreferences
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The settings that the screens read. */
val settings get() = UserPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE))

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Creates the screen that [intent] starts, as Android would, and lets its posted work run. */
fun follow(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get().also { idle() }

/**
 * name defaults to "ok"; null stores a null extra, which getStringExtra returns as null.
 */
fun open(screen: Class<out Activity>, name: String? = "ok"): Activity =
    follow(Intent(RuntimeEnvironment.getApplication(), screen).putExtra("name", name))

/** The screen that [this] started last, or null. */
fun Activity.started(): Intent? = shadowOf(this).nextStartedActivity

/**
 * Null-safe, so a missing intent fails the assertion instead of throwing.
 */
fun Intent?.opens(screen: Class<*>) = this?.component?.className == screen.name

/** What the ad stand-ins logged under [tag]. */
fun logged(tag: String) = ShadowLog.getLogsForTag(tag).joinToString { it.msg }
