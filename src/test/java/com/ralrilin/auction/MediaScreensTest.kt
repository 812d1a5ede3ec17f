/*
 * Follows the screens reached from the home page's links and slides, and the full-screen image
 * viewer. tapSlide launches MainActivity with the consent dialog off, moves the banner's
 * ViewPager2 to a slide, taps it and returns the intent it started; each test then builds the
 * target screen from that intent. MediaStoreProvider is registered under the media store authority
 * so MediaStore.Images.Media.insertImage has a provider to write into in the save-to-album test.
 * Expected URLs are built from the rule's server origin, so they follow whatever port the server
 * took.
 */
package com.ralrilin.auction

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.hjq.bar.TitleBar
import com.jaltetix.transition.TransitionParam
import com.ralrilin.auction.activity.ImageDetailActivity
import com.ralrilin.auction.activity.MainActivity
import com.ralrilin.auction.activity.ShowBigImageActivity
import com.ralrilin.auction.activity.VideoDetailActivity
import com.ralrilin.auction.activity.WebActivity
import com.ralrilin.auction.bean.ImageUrlData
import com.ralrilin.auction.util.SPUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MediaScreensTest {
    @get:Rule
    val server = ServerRule()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun protocolLinkOpensTheServersPage() {
        // isFirst true makes the consent dialog appear so its protocol link can be tapped.
        SPUtils.getInstance(app).putBoolean("isFirst", true)
        Robolectric.buildActivity(MainActivity::class.java).setup().use {
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_private_protocol).performClick()
        }
        // Read after use has torn MainActivity down; the tap's intent stays queued on the
        // application.
        val started = shadowOf(app).nextStartedActivity
        Robolectric.buildActivity(WebActivity::class.java, started).setup().use { controller ->
            val content = controller.get().findViewById<LinearLayout>(R.id.content_layout)
            // The web view is the first child in content_layout.
            val loaded = shadowOf(content.getChildAt(0) as WebView).lastLoadedUrl
            assertEquals(server.server.origin() + "/protocol/home/privacyPolicy", loaded)
            // Fetches the loaded URL itself to check the server really serves the page.
            assertTrue(URL(loaded).readText().contains("隐私政策"))
            // The title bar's second child is its back control; tapping it must finish the screen.
            controller.get().findViewById<TitleBar>(R.id.title_bar).getChildAt(1).performClick()
            assertTrue(controller.get().isFinishing)
        }
    }

    /** Taps the home banner's slide [index] (its play button for a video) and returns the started screen's intent. */
    private fun tapSlide(index: Int, play: Boolean): Intent {
        SPUtils.getInstance(app).putBoolean("isFirst", false)
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val banner = controller.get().findViewById<Banner<*, *>>(R.id.banner)
            // Both seeded slides must be loaded before the pager is moved.
            server.waitFor { banner.realCount == 2 }
            val pager = banner.viewPager2
            // Moves relative to the current item, because the looping banner does not start at
            // position 0; false skips the scroll animation.
            pager.setCurrentItem(pager.currentItem + index, false)
            // ViewPager2 keeps its pages in an inner RecyclerView, its child 0; the page's holder
            // exists only after a layout pass.
            server.waitFor { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) != null }
            val slide = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
            (if (play) slide.findViewById<View>(R.id.iv_play) else slide).performClick()
        }
        // The started intent outlives the closed controller, so it is read here.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun textSlideOpensItsText() {
        val started = tapSlide(0, play = false)
        assertEquals(ImageDetailActivity::class.java.name, started.component!!.className)
        Robolectric.buildActivity(ImageDetailActivity::class.java, started).setup().use { controller ->
            val title = controller.get().findViewById<TitleBar>(R.id.title_bar).getChildAt(0) as TextView
            assertEquals("新人专享", title.text.toString())
            assertEquals("新人注册即可参拍", controller.get().findViewById<TextView>(R.id.text_view).text.toString())
        }
    }

    @Test
    fun videoSlidePlaysItsVideo() {
        synchronized(server.server.state) {
            // The URL written here is the one the player must end up with.
            server.server.state.banners[3].asJsonObject.addProperty("slideVideoUrl", "http://127.0.0.1/live.mp4")
        }
        val started = tapSlide(1, play = true)
        assertEquals(VideoDetailActivity::class.java.name, started.component!!.className)
        Robolectric.buildActivity(VideoDetailActivity::class.java, started).setup().use { controller ->
            val activity = controller.get()
            val player = activity.findViewById<StandardGSYVideoPlayer>(R.id.video_player)
            assertEquals("拍卖会直播", player.titleTextView.text.toString())
            assertEquals("http://127.0.0.1/live.mp4", player.url)
            player.backButton.performClick()
            assertTrue(activity.isFinishing)
        }
    }

    /** The device's media store, as far as MediaStore.Images.Media.insertImage uses it: one image file. */
    class MediaStoreProvider : ContentProvider() {
        /**
         * lazy, so the temp file is created on the first openFile and reused for every later open
         * on this provider.
         */
        private val image by lazy { File.createTempFile("album", ".jpg") }
        override fun onCreate() = true
        /**
         * Each insert answers with row id 1 appended to the given uri; insertImage then opens that
         * uri to write the image.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, 1)
        /**
         * Opens the temp file in the mode the caller asks for, so writes to the new row land in
         * it.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(image, ParcelFileDescriptor.parseMode(mode))
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        /**
         * Returns no cursor, so any lookup through this provider finds nothing.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
    }

    @Test
    fun bigImagesSwipeSaveToAlbumAndShrinkBackOnBack() {
        // Registers the provider under MediaStore.AUTHORITY so media store calls in this test
        // reach it.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val images = arrayListOf("a", "b", "c").map { ImageUrlData(server.server.origin() + "/img/$it.png") }
        // Thumbnails 100 px wide, 110 px apart: left is 0, 110 and 220 for the three images.
        val thumbs = images.indices.map { i -> TransitionParam().apply { width = 100; height = 100; left = i * 110; right = left + 100; top = 500; bottom = 600 } }
        // As the detail screens start it.
        val intent = Intent(app, ShowBigImageActivity::class.java).putExtra("transitionList", ArrayList(thumbs))
            .putExtra("animBean", thumbs[1] as Parcelable).putExtra("imageList", ArrayList(images)).putExtra("position", 1)
        Robolectric.buildActivity(ShowBigImageActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            val pager = activity.findViewById<ViewPager>(R.id.view_pager)
            val index = activity.findViewById<TextView>(R.id.tv_index)
            // The index shows position + 1 over the count: position 1 of 3 reads 2/3.
            assertEquals("2/3", index.text.toString())
            pager.currentItem = 2
            assertEquals("3/3", index.text.toString())

            // Takes the pager's last child as the view of the page now shown.
            val page = pager.getChildAt(pager.childCount - 1)
            page.performLongClick()
            // Item 0 of the long-press menu saves the image.
            shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).clickOnItem(0)
            // The save ends with a media scanner broadcast; waiting for it keeps the tip check
            // after the save.
            server.waitFor { shadowOf(app).broadcastIntents.any { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE } }
            val tip = ArrayList<View>()
            ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(tip, "保存成功！", View.FIND_VIEWS_WITH_TEXT)
            assertEquals(1, tip.size)

            // Back starts the shrink instead of finishing at once, so isFinishing stays false
            // until the clock runs.
            activity.onBackPressed()
            assertFalse(activity.isFinishing)
            // One second of clock lets the shrink run out, after which the activity finishes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(activity.isFinishing)
            // The shrink ends on the shown image's thumbnail, so the pager sits at thumbs[2].left,
            // 220.
            assertEquals(thumbs[2].left.toFloat(), pager.translationX)
        }
    }
}
