/*
 * Plays one of six sounds, anni3_1 to anni3_6, picked at random, then sets MainActivity's
 * startupVoicePending flag.
 */
package com.alnovo.sangokushi;

class RandomVoiceTask implements Runnable {
    final MainActivity activity;

    RandomVoiceTask(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        int rand = (int) (Math.random() * 6) + 1;
        activity.playSound("anni3_" + rand);
        activity.startupVoicePending = true;
    }
}
