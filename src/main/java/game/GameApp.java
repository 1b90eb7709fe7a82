/*
 * Application object holding state shared across screens: a list of 100 levels numbered 1 to 100,
 * the current level, and the highest unlocked level, which is kept in private shared preferences.
 */
package game;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import models.Level;

import sounds.Sound;

public class GameApp extends Application {

    public List<Level> levels = new ArrayList<>();

    public  int unlock_level;
    public  int level;

    private SharedPreferences prefs;

    public GameApp() {
        for (int i = 0; i < 100; i++)
            levels.add(new Level(i+1));

        prefs = null;


    }

    @Override
    public void onCreate() {
        super.onCreate();
        Sound.INIT(this);
    }

    public  void save()
    {
        // prefs stays null until load() runs, so load() must come first; GameView's constructor
        // calls it.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("unlock_level", unlock_level);
        editor.commit();
    }

    public  void load()
    {
        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        unlock_level = prefs.getInt("unlock_level", 1);
    }
}
