/*
 * Stand-in for the iFlytek MSC speech synthesizer (a speech service, not rebuilt). There is no
 * speech engine here: speaking is silent, and the listener hears begin, pause, resume and
 * completion as the calls come, on the main thread.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private SynthesizerListener listener;
    private boolean paused;

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener initListener) {
        final SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        synthesizer.main.post(new Runnable() {
            public void run() {
                initListener.onInit(0);
            }
        });
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        this.listener = listener;
        paused = false;
        main.post(new Runnable() {
            public void run() {
                listener.onSpeakBegin();
                listener.onSpeakProgress(100, 0, 0);
                if (!paused) {
                    listener.onCompleted(null);
                }
            }
        });
        return 0;
    }

    public void pauseSpeaking() {
        paused = true;
        if (listener != null) {
            listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (listener != null && paused) {
            paused = false;
            listener.onSpeakResumed();
            listener.onCompleted(null);
        }
    }

    public void stopSpeaking() {
        paused = true;
    }

    public boolean destroy() {
        listener = null;
        return true;
    }
}
