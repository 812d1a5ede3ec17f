// Plain stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer.video), a video player no
// registry serves: the platform VideoView under a cover image, with a title, a back and a fullscreen button and a
// tap to play or pause. Only the members the app's video screen calls.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private final TextView titleView;
    private final TextView backButton;
    private final TextView fullscreenButton;
    private View thumbView;
    private String url;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        backButton = label("‹ 返回", Gravity.TOP | Gravity.START);
        titleView = label("", Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        fullscreenButton = label("全屏", Gravity.BOTTOM | Gravity.END);
        setOnClickListener(v -> {
            if (videoView.isPlaying()) onVideoPause();
            else startPlayLogic();
        });
    }

    private TextView label(String text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    /** Sets the video address and title; nothing plays until startPlayLogic. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // Here cacheWithPlay is ignored and nothing is cached, whereas GSYVideoPlayer caches the
        // stream while it plays when the flag is true.
        this.url = url;
        titleView.setText(title);
        return true;
    }

    /** The cover shown until the video starts. */
    public void setThumbImageView(View view) {
        if (thumbView != null) removeView(thumbView);
        thumbView = view;
        addView(view, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public View getBackButton() {
        return backButton;
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void startPlayLogic() {
        if (url == null || url.isEmpty()) return;
        if (thumbView != null) thumbView.setVisibility(GONE);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void onVideoPause() {
        videoView.pause();
    }

    public void onVideoResume() {
        if (thumbView == null || thumbView.getVisibility() == GONE) videoView.start();
    }

    public void release() {
        videoView.stopPlayback();
    }
}
