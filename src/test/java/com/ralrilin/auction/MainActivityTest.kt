package com.ralrilin.auction

import android.content.Intent
import android.widget.TextView
import com.ralrilin.auction.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherFromManifestShowsHome() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        Robolectric.buildActivity(MainActivity::class.java, Intent(launch)).setup().use { controller ->
            val title = controller.get().findViewById<TextView>(R.id.tv_title)
            assertEquals(app.getString(R.string.app_name), title.text.toString())
            assertEquals(app, App.context)
        }
    }
}
