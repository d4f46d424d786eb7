/*
 * Stand-in for the JD-style address selector's dialog (not served here): shows the selector at
 * the bottom of the screen.
 */
package chihane.jdaddressselector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

public class BottomDialog extends Dialog {
    public BottomDialog(Context context) {
        super(context);
    }

    public void init(Context context, Selector selector) {
        setContentView(selector.getView());
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
