/*
 * Modal pause menu over a GameView that offers resume, return to the top screen, or a restart of
 * the current level. Each button calls the matching GameView method and then closes the dialog.
 */
package dialogs;

import android.os.Bundle;
import android.view.View;

import game.GameApp;
import game.GameView;

import lorbelix.com.jumpleftright.R;

public class PauseDialog extends ParentDialog implements View.OnClickListener {

    private GameView gv;

    public PauseDialog(GameView gameView) {
        super(gameView.getContext());
        gv = gameView;
        setContentView(R.layout.pause_dlg);
        app = (GameApp) getOwnerActivity().getApplicationContext();
        // Overrides the base class's cancelable setting, so back or an outside tap cannot close
        // the menu while the game is paused.
        setCancelable(false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_resume).setOnClickListener(this);
        findViewById(R.id.tv_home).setOnClickListener(this);
        findViewById(R.id.tv_reset).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_resume:
                gv.resume();
                break;
            case R.id.tv_home:
                gv.top();
                break;
            case R.id.tv_reset:
                gv.reset();
                break;
        }
        dismiss();
    }
}
