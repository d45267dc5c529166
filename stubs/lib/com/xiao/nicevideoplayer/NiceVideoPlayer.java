// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer.NiceVideoPlayer): keeps the url and shows
// its controller; start() only marks it playing (no decoding).
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {

    public static final int TYPE_IJK = 111;
    public static final int TYPE_NATIVE = 222;

    private String url;
    private boolean playing;
    private NiceVideoPlayerController controller;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the real player chooses its media engine by this type.
     */
    public void setPlayerType(int playerType) {
    }

    /**
     * Headers are dropped; only the url is kept.
     */
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
    }

    /** Shows controller over the player, in place of the previous one. */
    public void setController(NiceVideoPlayerController controller) {
        removeView(this.controller);
        this.controller = controller;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start() {
        playing = true;
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
    }

    /** Stops playing (called by NiceVideoPlayerManager.releaseNiceVideoPlayer). */
    public void release() {
        playing = false;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** This stand-in never enters full screen. */
    public boolean isFullScreen() {
        return false;
    }

    public boolean exitFullScreen() {
        return false;
    }
}
