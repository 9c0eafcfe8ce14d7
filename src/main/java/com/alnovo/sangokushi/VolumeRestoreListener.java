package com.alnovo.sangokushi;

import android.media.MediaPlayer;

import com.crashlytics.android.Crashlytics;

class VolumeRestoreListener implements MediaPlayer.OnCompletionListener {

    final MainActivity activity;

    VolumeRestoreListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // 音量を元に戻す
        if (activity.bgmPlayer != null) {
            // Restores full BGM volume when the other player finishes. Errors are reported to
            // Crashlytics instead of being thrown.
            try{
                activity.bgmPlayer.setVolume(1.0f, 1.0f);
            }catch(Exception e){
                Crashlytics.logException(e);
            }
        }
    }
}
