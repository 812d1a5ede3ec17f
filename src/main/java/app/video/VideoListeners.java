/*
 * Static helper taking a video listener plus a width and a height; calling it has no effect.
 */
package app.video;

import com.google.android.exoplayer2.video.VideoListener;

public final class VideoListeners {

	public static void notifyVideoSize(VideoListener videoListener, int width, int height) {
	}

}
