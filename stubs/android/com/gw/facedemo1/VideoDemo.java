/*
 * Stand-in for the face camera screen (camera + face service, not rebuilt). With no camera here
 * no face matches: a verification reports failure to the registered listener and the screen closes.
 */
package com.gw.facedemo1;

import android.app.Activity;
import android.os.Bundle;

import com.gw.facedemo1.fcinterface.FFacemodule;

public class VideoDemo extends Activity {
    private static FFacemodule faceListener;

    public static void setFaceListener(FFacemodule listener) {
        faceListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (faceListener != null && "verify".equals(getIntent().getStringExtra("facestyle"))) {
            faceListener.faceLogin("fail", "", "");
        }
        finish();
    }
}
