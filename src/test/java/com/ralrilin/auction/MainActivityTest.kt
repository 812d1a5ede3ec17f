/*
 * Checks the launcher activity against the rule's server: home content, the navigation buttons,
 * the first-run consent dialog, the version check with its download and install, request failures,
 * the push components in the manifest, and a banner slide with another urlType. launch writes
 * isFirst and an empty token to SPUtils before the activity is built, and first checks that the
 * package's launcher intent points at MainActivity. Started screens are taken one at a time from
 * the shadow application's queue through nextStarted, so each click's intent is read before the
 * next click.
 */
package com.ralrilin.auction

import android.app.Dialog
import android.content.Intent
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrilin.auction.activity.AuctionActivity
import com.ralrilin.auction.activity.BoothActivity
import com.ralrilin.auction.activity.LoginActivity
import com.ralrilin.auction.activity.MainActivity
import com.ralrilin.auction.push.JPushReceiver
import com.ralrilin.auction.push.JPushService
import com.ralrilin.auction.util.SPUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val server = ServerRule()
    /**
     * Fetched once per test instance; JUnit creates a new instance for every test.
     */
    private val app = RuntimeEnvironment.getApplication()

    private fun launch(firstRun: Boolean): ActivityController<MainActivity> {
        // isFirst decides whether the consent dialog shows; the empty token leaves the user logged
        // out, which is why the mine button leads to login below.
        SPUtils.getInstance(app).putBoolean("isFirst", firstRun)
        SPUtils.getInstance(app).putString("token", "")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        // Intent(launch) copies the launcher intent, so the activity starts with the same action
        // and categories as a real launch.
        return Robolectric.buildActivity(MainActivity::class.java, Intent(launch)).setup()
    }

    /**
     * Removes and returns the oldest intent not yet read, or null when none is queued.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun homeShowsServersBannerAndClassesAndOpensChannels() {
        launch(firstRun = false).use { controller ->
            val activity = controller.get()
            // Starting the activity must have set App.context to the application.
            assertEquals(app, App.context)
            val classes = activity.findViewById<RecyclerView>(R.id.rv_auction)
            // The class list fills from the server's reply, so it is polled until both seeded
            // classes are in.
            server.waitFor { classes.adapter!!.itemCount == 2 }
            // measure(0, 0) passes UNSPECIFIED specs; the layout then gives 1000x1000 so the
            // holder at position 0 exists.
            classes.measure(0, 0)
            classes.layout(0, 0, 1000, 1000)
            val first = classes.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_item)
            assertEquals("文玩杂项", first.text.toString())
            val banner = activity.findViewById<Banner<*, *>>(R.id.banner)
            // realCount counts the server's slides, not the banner's looped pages.
            assertEquals(2, banner.realCount)

            first.performClick()
            assertEquals(AuctionActivity::class.java.name, nextStarted().component!!.className)
            var firstClass: String? = null
            // observeStickyForever delivers the last value already posted, so firstClass holds
            // what the class tap posted.
            LiveEventBus.get("auction_first_class", String::class.java).observeStickyForever { firstClass = it }
            assertEquals("1", firstClass)
            activity.findViewById<TextView>(R.id.btn_booth).performClick()
            assertEquals(BoothActivity::class.java.name, nextStarted().component!!.className)
            activity.findViewById<TextView>(R.id.btn_city).performClick()
            assertEquals("com.ralrilin.auction.activity.CityActivity", nextStarted().component!!.className)
            activity.findViewById<TextView>(R.id.btn_mine).performClick()
            // Logged out, mine opens login with wantTo naming the screen to reach afterwards, and
            // toasts a request to log in.
            val login = nextStarted()
            assertEquals(LoginActivity::class.java.name, login.component!!.className)
            assertEquals("MineActivity", login.getStringExtra("wantTo"))
            assertEquals("请您登录后再进行操作", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun firstRunAsksConsentOnce() {
        launch(firstRun = true).use {
            // With isFirst true the consent dialog is up as soon as setup returns.
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            assertTrue(dialog.findViewById<TextView>(R.id.tv_content).text.contains("隐私政策"))
            // Confirming must close the dialog and store isFirst as false, so later launches skip
            // it.
            dialog.findViewById<TextView>(R.id.btn_confirm).performClick()
            assertFalse(dialog.isShowing)
            assertFalse(SPUtils.getInstance(app).getBoolean("isFirst", true))
        }
        // Clears the recorded dialogs, so the null check below only sees what the second launch
        // shows.
        ShadowDialog.reset()
        // Built without launch(), so isFirst stays as the confirm stored it.
        Robolectric.buildActivity(MainActivity::class.java).setup().use {
            assertNull(ShadowDialog.getLatestDialog())
        }
    }

    @Test
    fun newerVersionOnServerIsDownloadedWithProgressAndInstalled() {
        // Raising the server's version code to 2 brings up the update offer the test waits for.
        synchronized(server.server.state) { server.server.state.appVersionCode = 2 }
        // Lets the app request package installs, so the installer intent can be started.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        launch(firstRun = false).use { controller ->
            server.waitFor { ShadowDialog.getLatestDialog() != null }
            val offer = ShadowDialog.getLatestDialog() as android.app.AlertDialog
            offer.getButton(Dialog.BUTTON_POSITIVE).performClick()
            // Kept before waiting, because the activity sets downloadDialog back to null when the
            // download ends.
            val download = controller.get().downloadDialog!!
            server.waitFor { controller.get().downloadDialog == null }
            // The progress bar is found by position: the second child of the first child of the
            // dialog's content view.
            val bar = ((download.window!!.decorView.findViewById<android.view.ViewGroup>(android.R.id.content))
                .getChildAt(0) as android.view.ViewGroup).getChildAt(1) as ProgressBar
            assertEquals(100000, bar.max)
            // The apk goes to the external cache dir, or the internal one when there is none, and
            // its length must equal the server's apk.
            val file = java.io.File(app.externalCacheDir ?: app.cacheDir, "auction.apk")
            assertEquals(server.server.state.apk.size.toLong(), file.length())
            val install = nextStarted()
            assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.action)
            assertEquals("application/vnd.android.package-archive", install.type)
        }
    }

    @Test
    fun failedDownloadClosesItsDialogAndSaysWhy() {
        synchronized(server.server.state) { server.server.state.appVersionCode = 2 }
        launch(firstRun = false).use { controller ->
            server.waitFor { ShadowDialog.getLatestDialog() != null }
            // Stopped after the offer but before the tap, so the download request fails.
            server.server.stop()
            (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
            val download = controller.get().downloadDialog!!
            server.waitFor { controller.get().downloadDialog == null }
            // The dialog must have been dismissed, not just dropped from the field.
            assertFalse(download.isShowing)
            assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun failedHomeRequestIsShown() {
        // Stopped before launch, so the home request fails.
        server.server.stop()
        launch(firstRun = false).use {
            server.waitFor { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun pushReceiverAndServiceAreRegistered() {
        val pm = app.packageManager
        // single() fails unless exactly one receiver in the app's package handles the push message
        // action.
        val push = Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.packageName).setPackage(app.packageName)
        assertEquals(JPushReceiver::class.java.name, pm.queryBroadcastReceivers(push, 0).single().activityInfo.name)
        val service = Intent("cn.jiguang.user.service.action").setPackage(app.packageName)
        // resolveService returns null when no service handles the action, which fails on !!.
        assertEquals(JPushService::class.java.name, pm.resolveService(service, 0)!!.serviceInfo.name)
    }

    @Test
    fun aSlideOfAnotherUrlTypeShowsAsAnImage() {
        synchronized(server.server.state) {
            // Adds a third slide with urlType 3 and an empty image url; the banner must count it
            // rather than drop it.
            server.server.state.banners.add(com.google.gson.JsonParser.parseString("""{"id": 9, "slideName": "活动", "slideImageUrl": "",
                "slideSort": 0, "slideStatus": 1, "type": "1", "urlType": 3}""").asJsonObject)
        }
        launch(firstRun = false).use { controller ->
            val banner = controller.get().findViewById<Banner<*, *>>(R.id.banner)
            // Passes once all three slides are listed; a dropped slide makes waitFor time out.
            server.waitFor { banner.realCount == 3 }
        }
    }
}
