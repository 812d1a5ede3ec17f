/*
 * Plays one video from intent extras, shows a centre-cropped cover image as the player's thumbnail
 * and ties playback to the screen's pause, resume and destroy. An OrientationUtils for the player
 * is kept for the back key and is passed along through this activity to the click listeners.
 */
package com.ralrilin.auction.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.ralrilin.auction.R
import com.ralrilin.auction.databinding.ActivityVideoDetailBinding
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import unnamed.VideoDetailClickListener

/** Plays a banner's video ("videoUrl", titled "title") under its cover image ("imageUrl"). */
class VideoDetailActivity : AppCompatActivity() {
    lateinit var orientationUtils: OrientationUtils
    private lateinit var binding: ActivityVideoDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_video_detail, null) as RelativeLayout
        binding = ActivityVideoDetailBinding(root, root.findViewById(R.id.video_player))
        setContentView(root)
        val player = binding.videoPlayer
        player.setUp(intent.getStringExtra("videoUrl"), true, intent.getStringExtra("title"))
        val cover = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        Glide.with(this).load(intent.getStringExtra("imageUrl")).into(cover)
        player.setThumbImageView(cover)
        orientationUtils = OrientationUtils(this, player)
        player.fullscreenButton.setOnClickListener(VideoDetailClickListener(0, this))
        player.backButton.setOnClickListener(VideoDetailClickListener(1, this))
        // Playback starts as soon as the screen is created.
        player.startPlayLogic()
    }

    override fun onPause() {
        // Playback pauses before the system pause and resumes after the system resume.
        binding.videoPlayer.onVideoPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer.onVideoResume()
    }

    override fun onDestroy() {
        // The player is released before the activity's own teardown.
        binding.videoPlayer.release()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // From landscape, back returns to portrait first.
        if (orientationUtils.backToProtVideo() > 0) return
        super.onBackPressed()
    }
}
