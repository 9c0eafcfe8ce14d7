/*
 * Completion listener bound to one slot of MainActivity's sePlaying array; when its player
 * finishes, it sets that slot to false.
 */
package com.alnovo.sangokushi;

import android.media.MediaPlayer;

class SoundDoneListener implements MediaPlayer.OnCompletionListener {
    final MainActivity activity;
    final int index;

    SoundDoneListener(MainActivity mainActivity, int sIndex) {
        activity = mainActivity;
        index = sIndex;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.sePlaying[index] = false;
    }
}
