/*
 * Hosts the game on a SurfaceView. The constructor loads saved progress, picks a scale for a 320
 * by 480 design area, builds the map, player, joystick and screens, and starts a render thread.
 * That thread calls update() and doDraw(), which are both synchronized on the view. This lets
 * ready() and top(), which run from touches and dialogs, clear the sprite layers without
 * overlapping a frame. The status field decides what updates, which overlay is drawn and what a
 * touch does.
 */
package game;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import dialogs.LevelDialog;
import dialogs.PauseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import alvavik.Joytic;

import maps.MapGame;

import lorbelix.com.jumpleftright.GameActivity;
import lorbelix.com.jumpleftright.R;

import screens.LostScreen;
import screens.ReadyScreen;
import screens.TopScreen;
import screens.WinScreen;

import sounds.Sound;

import sprites.GameInfor;
import sprites.Player;
import sprites.Sprite;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {



    // Layer
    public final static int BRICK = 0;
    public final static int ENEMY = 1;
    public final static int EFFECT = 2;

    /**
     * Status used while the pause dialog is open; update() has no case for it, so nothing moves.
     */
    public final static int PAUSED = 101;

    /**
     * Sprite lists keyed by BRICK, ENEMY and EFFECT, emptied by ready() and top() before a new map
     * is loaded.
     */
    public Map<Integer, List<Sprite>> layers;




    public Handler handler;
    public MapGame map;

    /**
     * width and height are the display size in pixels, w and h are the 320 by 480 design size, and
     * rate is the scale applied to the canvas each frame.
     */
    public float width, height, w, h, rate;
    public GameActivity ga;

    /**
     * Status codes: -1 lost, 0 playing, 1 won, 99 ready, 100 top screen, PAUSED. Starts
     * on the top screen.
     */
    public int status = 100;
    public Player player;

    private GameInfor gInfor;

    public Joytic joytic;
    private GameThread mThread;
    private LostScreen screenLose;
    private ReadyScreen screenReady;
    private WinScreen screenWin;
    private TopScreen screenTop;


    public static Context CTX;
    public GameApp  app;

    public GameView(Context context) {
        super(context);
        handler = new Handler();


        layers = new HashMap<>();
        layers.put(BRICK, new ArrayList<Sprite>());
        layers.put(ENEMY, new ArrayList<Sprite>());
        layers.put(EFFECT, new ArrayList<Sprite>());


        CTX = context;
        ga = (GameActivity) context;
        app = (GameApp ) context.getApplicationContext();
        app.load();
        full();
        init();

        // This first thread is started with running still false, so its loop exits at once;
        // surfaceCreated() then starts a running one.
        loopByThread();
    }

    private void full() {
        width = ga.getWindowManager().getDefaultDisplay().getWidth();
        height = ga.getWindowManager().getDefaultDisplay().getHeight();

        w = 320;
        h = 480;


        float w_rate = width / w;
        float h_rate = height / h;
        // Taking the smaller ratio keeps the whole design area on screen: a 1080 by 1920 display
        // gives 3.375 and 4.0, so rate is 3.375.
        rate = w_rate < h_rate ? w_rate : h_rate;
    }

    private void init() {
        joytic = new Joytic(this);
        map = new MapGame(this);
        player = new Player(this);

        screenTop = new TopScreen(this);
        screenReady = new ReadyScreen(this);
        screenWin = new WinScreen(this);
        screenLose = new LostScreen(this);


        gInfor = new GameInfor(this);
    }

    protected synchronized void doDraw(Canvas canvas) {
        drawGame(canvas, rate);

        // The overlay is drawn after the scaled scene; PAUSED matches no case, so only the scene
        // is shown.
        switch (status){
            case -1:screenLose.draw(canvas);break;
            case 0:gInfor.draw(canvas);break;
            case 1:screenWin.draw(canvas);break;
            case 99:screenReady.draw(canvas);break;
            case 100:screenTop.draw(canvas);break;

        }
    }

    private void drawGame(Canvas canvas, float rate) {
        canvas.drawColor(Color.BLACK);
        // After scaling, every sprite draws in design units, so x 160 lands at 540 pixels when
        // rate is 3.375.
        canvas.scale(rate, rate);

        map.draw(canvas);

        int[] aLy = new int[]  {BRICK, ENEMY};
        // Bricks are drawn before enemies, then the player, then effects and the joystick, so
        // later items appear on top.
        for (int i = 0; i < aLy.length; i++ )
        {
            int ly = aLy[i];
            List<Sprite> sprites = layers.get(ly);

            for(int j = 0; j < sprites.size(); j++)
                if (sprites.get(j).getActive())
                    sprites.get(j).draw(canvas);
        }



        // Character
        if (player.getActive())
        player.draw(canvas);


        // Effect
        List<Sprite> sprites = layers.get(EFFECT);

        for(int j = 0; j < sprites.size(); j++)
            sprites.get(j).draw(canvas);

        joytic.draw(canvas);

        drawInfor(canvas);
    }




    private synchronized void update() {
        // Only status 0 advances the map, sprites, player and joystick; 99 and 100 run
        // map.loading() and effects, -1 runs only effects, and 1 or PAUSED change nothing.
        switch (status){
            case 0:
                map.update();


                int[] aLy = new int[]  {BRICK, ENEMY};
                for (int i = 0; i < aLy.length; i++ )
                {
                    int ly = aLy[i];
                    List<Sprite> sprites = layers.get(ly);

                    for(int j = 0; j < sprites.size(); j++)
                        if (sprites.get(j).getActive())
                            sprites.get(j).update();
                }




                // Character

                if (player.getActive())
                    player.update();

                // Effect
                List<Sprite> sprites = layers.get(EFFECT);

                for(int j = 0; j < sprites.size(); j++)
                    sprites.get(j).update();

                joytic.update();

                break;

            case 99:
            case 100:
                map.loading();
                List<Sprite> sprites2 = layers.get(EFFECT);

                for(int j = 0; j < sprites2.size(); j++)
                    sprites2.get(j).update();
                break;

            case -1:
                List<Sprite> sprites3 = layers.get(EFFECT);

                for(int j = 0; j < sprites3.size(); j++)
                    sprites3.get(j).update();
                break;
        }
    }






    private void loop ()
    {
        update();
        invalidate();
        handler.post(new Runnable() {
            @Override
            public void run() {
                loop();
            }
        });

    }

    private class GameThread extends Thread {
        public int fps = 0;
        private long t, tshow;
        private SurfaceHolder mHolder;
        private GameView mySufaceView;
        /**
         * volatile so that a setRunning() call from the UI thread is seen by the loop.
         */
        private volatile boolean running = false;

        public GameThread(GameView panel) {
            mySufaceView = panel;
            mHolder = mySufaceView.getHolder();
        }

        private void fpsCheck(){
            long t1 = System.currentTimeMillis();

            // Once more than a second has passed since fps was last set, it is recomputed as 1000
            // over the last frame's duration: a 20 ms frame gives 50.
            if (t - tshow > 1000) {
                tshow = t;
                fps = (int) (1000 / (t1 - t));
            }
            t = t1;
        }


        @Override
        public void run() {
            while (running) {
                long t1 = System.currentTimeMillis();

                fpsCheck();


                Canvas canvas = null;
                mySufaceView.update();
                try {
                    canvas = mHolder.lockCanvas();
                    synchronized (mHolder) {
                        if (canvas != null)
                            mySufaceView.doDraw(canvas);
                    }
                } finally {
                    if (canvas != null) {
                        mHolder.unlockCanvasAndPost(canvas);
                    }
                }


                long t2 = System.currentTimeMillis();

                // Aims at about 16 ms per frame: a 5 ms frame sleeps 11 ms, and a frame of 16 ms
                // or more does not sleep.
                int delay = (int) (16 - (t2 - t1));


                if (delay > 0) {
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                    }
                }

            }
        }

        public void setRunning(boolean isRunning) {
            running = isRunning;
        }
    }

    public void play() {
        // level 0 means no level is chosen, so play does not start; the joystick is cleared so
        // that an earlier press does not carry into play.
        if (app.level > 0) {
            status = 0;
            joytic.move = Joytic.NONE;
            joytic.hold = false;
        }
    }

    public void win() {
        Sound.PLAY(R.raw.wingame);
        status = 1;
        // Winning advances the current level and unlocks it if it is new: winning level 3 with
        // unlock_level 3 sets both to 4 and saves.
        app.level++;
        if (app.unlock_level < app.level)
        {
            app.unlock_level = app.level;
            app.save();
        }
        screenWin.show();
    }

    public void lose() {
        status = -1;
        screenLose.show();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (status){
            // After a loss or a win, a press reloads the map for app.level, which win() has
            // already advanced.
            case -1:
            case 1:
            {
               if (event.getAction() == MotionEvent.ACTION_DOWN)
                   ready();
            }

            break;
            case 0: joytic.touch(event); break;

            case 99:  if (event.getAction() == MotionEvent.ACTION_DOWN)
                play(); break;

            case 100:  if (event.getAction() == MotionEvent.ACTION_DOWN)
                levels(); break;

            // Any other status, including PAUSED, goes to play() on any touch action.
            default:
                play();
                break;
        }

        return true;
    }

    private synchronized void ready() {

        // Clearing and reloading happen under the view's lock, which update() and doDraw() also
        // hold. Map files are named by level, so level 5 loads map5.txt.
        int aLy[] = new int[]{BRICK, ENEMY, EFFECT};
        for (int i = 0; i < aLy.length; i++)
            layers.get(aLy[i]).clear();

        map.load("map" + app.level + ".txt");
        screenReady.show();
    }

    public synchronized void top(){
        int aLy[] = new int[]{BRICK, ENEMY, EFFECT};
        for (int i = 0; i < aLy.length; i++)
            layers.get(aLy[i]).clear();
        // Level 0 marks that no level is chosen and loads map0.txt behind the top screen.
        app.level = 0;
        map.load("map" + app.level + ".txt");
        screenTop.show();
    }

    private void levels() {
        LevelDialog dlg =  new LevelDialog(CTX);
        dlg.show();

        // The listener reads app.level after the dialog closes: a chosen level leads to ready(),
        // while cancelling from the top screen leaves it at 0.
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                if (app.level > 0)
                    ready();
            }
        });

    }

    private void loopByThread() {
        getHolder().addCallback(this);
        mThread = new GameThread(this);
        mThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A finished Thread cannot be restarted, so a new one is made whenever the surface is
        // created and the old loop has ended.
        if (!mThread.isAlive()) {
            mThread = new GameThread(this);
            mThread.setRunning(true);
            mThread.start();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mThread.isAlive())
            mThread.setRunning(false);
    }

    public void pause() {
        // PAUSED freezes update(); the dialog's buttons then call resume(), top() or reset().
        status = PAUSED;
        PauseDialog dlg =  new PauseDialog(this);
        dlg.show();
    }

    public void resume() {
        status = 0;
    }

    public  void reset(){
        ready();
    }

    private void drawInfor(Canvas canvas) {

    }
}
