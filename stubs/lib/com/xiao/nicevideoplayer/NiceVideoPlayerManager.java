// Stand-in for NiceVideoPlayer's manager (com.xiao.nicevideoplayer.NiceVideoPlayerManager): tracks
// the player started last.
package com.xiao.nicevideoplayer;

public final class NiceVideoPlayerManager {

    private static NiceVideoPlayerManager instance;
    private NiceVideoPlayer player;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (instance == null) instance = new NiceVideoPlayerManager();
        return instance;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    public void releaseNiceVideoPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** Leaves full screen if the current player is in it; true when back was handled. */
    public boolean onBackPressd() {
        // Always false here, since this player never enters full screen.
        return player != null && player.isFullScreen() && player.exitFullScreen();
    }
}
