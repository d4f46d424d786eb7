/*
 * Stand-in for the face identity check screen (camera + face service, not rebuilt). With no camera
 * here no face matches: the screen closes without authenticating, so the listener is not called.
 */
package com.baidu.aip.fl;

import android.app.Activity;
import android.os.Bundle;

import com.gw.facematch.UpdateAuthenInterface;

public class IdentityRecongtion extends Activity {
    private static UpdateAuthenInterface updateAuthenInterface;

    public static void setUpdateAUthen(UpdateAuthenInterface listener) {
        updateAuthenInterface = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
