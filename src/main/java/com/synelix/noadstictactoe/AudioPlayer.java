/*
 * Plays one sound resource at a time through a single MediaPlayer and releases it when the sound
 * ends or before the next one starts; muting only suppresses later plays.
 */
package com.synelix.noadstictactoe;

import android.content.Context;
import android.media.MediaPlayer;

public class AudioPlayer {
    private MediaPlayer mPlayer;
    private boolean mMute = false;

    public void stop() {
        if (this.mPlayer != null) {
            this.mPlayer.release();
            this.mPlayer = null;
        }
    }

    public void play(Context c, int resource) {
        // Releasing any earlier player first means at most one MediaPlayer is held, so a new sound
        // cuts off the old one.
        stop();
        if (!this.mMute) {
            this.mPlayer = MediaPlayer.create(c, resource);
            this.mPlayer.setOnCompletionListener(mp -> stop());
            this.mPlayer.start();
        }
    }

    public void mute(boolean mute) {
        this.mMute = mute;
    }
}
