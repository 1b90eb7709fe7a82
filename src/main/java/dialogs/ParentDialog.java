/*
 * Base dialog that records its context, links itself to the owning Activity when the context is
 * one, and keeps the GameApp application object for subclasses.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import game.GameApp;

public class ParentDialog extends Dialog {

    public Context ctx;


    protected GameApp app;



    public ParentDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public ParentDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setCancelable(true);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        ctx = context;
        // The cast requires the app's Application class to be GameApp.
        app = (GameApp) ctx.getApplicationContext();

    }
}
