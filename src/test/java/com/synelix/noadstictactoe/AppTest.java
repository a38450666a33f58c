package com.synelix.noadstictactoe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Runs the app as Android would, from the launcher's start, and acts as its user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected final List<ShadowMediaPlayer> players = new ArrayList<>();
    protected SharedPreferences prefs;
    protected ActivityController<? extends Activity> controller;

    @Before
    public void setUpHost() {
        // The host's part: a device's MediaPlayer knows what the raw files are, Robolectric's is told.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Every player is recorded in order of creation, which is the order played() reports clips
        // in.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // These are the application's default preferences, which the tests seed before start() and
        // read afterwards.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Starts the activity that the launcher intent of the manifest names, after closing the last one. */
    protected void start() throws ClassNotFoundException {
        // Only one game screen is alive at a time, so a restart behaves like the launcher opening
        // the app anew.
        close();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        idle(0);
    }

    protected void close() {
        // Pause, stop and destroy run in lifecycle order, so anything the activity does when
        // leaving happens before the next start.
        if (controller != null) controller.pause().stop().destroy();
        controller = null;
    }

    protected Activity activity() {
        return controller.get();
    }

    protected void idle(long millis) {
        // The main looper is paused, so posted work runs only here: tasks due within the given
        // millis run and the clock moves on, and idle(0) runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger on a cell: the window gets the touch, as on a device. */
    protected void tap(int cell) {
        View board = activity().findViewById(R.id.board);
        int[] at = new int[2];
        board.getLocationInWindow(at);
        // For example, with the board at (0, 0) and 300 px wide, cell 5 is column 2, so x = (2 +
        // .5) * 300 / 3 = 250.
        float x = at[0] + (cell % 3 + .5f) * board.getWidth() / 3;
        float y = at[1] + (cell / 3 + .5f) * board.getHeight() / 3;
        long now = SystemClock.uptimeMillis();
        View window = activity().getWindow().getDecorView();
        // Down and up at the same point and time make a tap, dispatched from the decor view so
        // that the board's parents see it first.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    protected String text(int viewId) {
        return ((TextView) activity().findViewById(viewId)).getText().toString();
    }

    protected String string(int stringId) {
        return RuntimeEnvironment.getApplication().getString(stringId);
    }

    protected Menu menu() {
        return shadowOf(activity()).getOptionsMenu();
    }

    protected void select(int itemId) {
        // The item goes straight to the activity's handler, as a choice from the overflow menu
        // would.
        activity().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu().findItem(itemId));
        idle(0);
    }

    /** The game that the game screen plays. */
    protected TicTacToeGame game() throws ReflectiveOperationException {
        Object fragment = ((FragmentActivity) activity()).getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer);
        // The game is read from the fragment's private field, so renaming mGame breaks every test
        // that uses game().
        java.lang.reflect.Field field = GameFragment.class.getDeclaredField("mGame");
        field.setAccessible(true);
        return (TicTacToeGame) field.get(fragment);
    }

    /** The nine cells, row by row. */
    protected String cells() throws ReflectiveOperationException {
        // For example, "X| | \n | | \n | | " becomes "X        ".
        return game().toString().replace("|", "").replace("\n", "");
    }

    protected int count(char player) throws ReflectiveOperationException {
        return (int) cells().chars().filter(c -> c == player).count();
    }

    /** X takes the first free cell until the game ends, the computer answering each move; gives the winner. */
    protected int playToEnd() throws ReflectiveOperationException {
        while (true) {
            // The check after the tap catches X's winning move, and the one after the second wait
            // catches O's.
            tap(cells().indexOf(' '));
            if (game().isGameOver()) return game().checkForWinner();
            idle(1000);
            if (game().isGameOver()) return game().checkForWinner();
        }
    }

    /** The colour that a view draws at a point. */
    protected int colourAt(View view, float x, float y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The coordinates are truncated to whole pixels.
        return bitmap.getPixel((int) x, (int) y);
    }

    /** The colour that the board draws in the middle of a cell. */
    protected int colourAt(View board, int cell) {
        return colourAt(board, (cell % 3 + .5f) * board.getWidth() / 3, (cell / 3 + .5f) * board.getHeight() / 3);
    }

    /** The colour of a picture's middle. */
    protected int funny(int drawableId) {
        Bitmap picture = BitmapFactory.decodeResource(activity().getResources(), drawableId);
        // A single middle pixel serves as the picture's fingerprint when compared with what the
        // board draws.
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    /** The raw resources played so far, in order. */
    protected List<Integer> played() {
        List<Integer> ids = new ArrayList<>();
        for (ShadowMediaPlayer player : players) ids.add(player.getSourceResId());
        return ids;
    }

    /** The settings screen, opened over a closed game screen. */
    protected PreferenceFragmentCompat settings() {
        // The settings activity is kept out of controller, so a later close() leaves it alone.
        close();
        FragmentActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle(0);
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Preference> T preference(String key) {
        // A wrong type shows up as a ClassCastException at the caller's assignment. Each call
        // opens a fresh settings screen.
        return (T) settings().findPreference(key);
    }
}
