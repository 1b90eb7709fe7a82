/*
 * Shows the shared level list as a three-column grid and lets the player choose a level. A tap
 * stores the chosen level in the app object and closes the dialog, and whoever showed the dialog
 * reads that value in its dismiss listener.
 */
package dialogs;

import adapters.LevelAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import game.GameApp;

import lorbelix.com.jumpleftright.R;

import utilities.ResHandler;

public class LevelDialog extends ParentDialog implements View.OnClickListener {


    private RecyclerView vSaved;
    private  LevelAdapter adp;

    private GameApp app;


    public LevelDialog(Context context) {
        super(context);
        setContentView(R.layout.activity_level);
        // getOwnerActivity() is only set for an Activity context, so this dialog must be built
        // from an Activity.
        app = (GameApp) getOwnerActivity().getApplicationContext();

        ((TextView)findViewById(R.id.tv_title)).setTypeface(ResHandler.GetTypeface(getOwnerActivity(), "fonts/SuperMario256.ttf"));

        vSaved = findViewById(R.id.ryv);
        vSaved.setLayoutManager(new GridLayoutManager(getOwnerActivity(), 3));


        adp = new LevelAdapter(app.levels);
        vSaved.setAdapter(adp);
        adp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = vSaved.getChildLayoutPosition(v);

                // Locked levels are ignored and the dialog stays open: with unlock_level 3,
                // tapping level 4 does nothing.
                if (app.levels.get(i).level <= app.unlock_level)
                {
                    app.level = app.levels.get(i).level;
                    dismiss();
                }
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(View v) {

    }
}
