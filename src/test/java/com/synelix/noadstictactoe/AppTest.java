package com.synelix.noadstictactoe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Runs the app as Android would, from the launcher's start, and acts as its user. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final List<ShadowMediaPlayer> players = new ArrayList<>();
    protected SharedPreferences prefs;
    protected ActivityController<? extends Activity> controller;

    @Before
    public void setUpHost() {
        // The host's part: a device's MediaPlayer knows what the raw files are, Robolectric's is told.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Starts the activity that the launcher intent of the manifest names. */
    protected Activity start() throws ClassNotFoundException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        idle(0);
        return activity();
    }

    protected Activity activity() {
        return controller.get();
    }

    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger on a cell: the window gets the touch, as on a device. */
    protected void tap(int cell) {
        View board = activity().findViewById(R.id.board);
        int[] at = new int[2];
        board.getLocationInWindow(at);
        float x = at[0] + (cell % 3 + .5f) * board.getWidth() / 3;
        float y = at[1] + (cell / 3 + .5f) * board.getHeight() / 3;
        long now = SystemClock.uptimeMillis();
        View window = activity().getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
    }

    protected String text(int viewId) {
        return ((TextView) activity().findViewById(viewId)).getText().toString();
    }

    protected String string(int stringId) {
        return activity().getString(stringId);
    }

    protected Menu menu() {
        return shadowOf(activity()).getOptionsMenu();
    }

    protected void select(int itemId) {
        activity().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu().findItem(itemId));
        idle(0);
    }

    /** The game that the game screen plays. */
    protected TicTacToeGame game() throws ReflectiveOperationException {
        Object fragment = ((FragmentActivity) activity()).getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer);
        java.lang.reflect.Field field = GameFragment.class.getDeclaredField("mGame");
        field.setAccessible(true);
        return (TicTacToeGame) field.get(fragment);
    }

    protected int count(char player) throws ReflectiveOperationException {
        return (int) game().toString().chars().filter(c -> c == player).count();
    }

    /** X takes the first free cell until the game ends, the computer answering each move. */
    protected int playToEnd() throws ReflectiveOperationException {
        while (true) {
            int cell = game().toString().replace("|", "").replace("\n", "").indexOf(' ');
            tap(cell);
            if (game().isGameOver()) return game().checkForWinner();
            idle(1000);
            if (game().isGameOver()) return game().checkForWinner();
        }
    }

    /** The raw resources played so far, in order. */
    protected List<Integer> played() {
        List<Integer> ids = new ArrayList<>();
        for (ShadowMediaPlayer player : players) ids.add(player.getSourceResId());
        return ids;
    }

    /** The settings screen, as the menu opens it. */
    protected PreferenceFragmentCompat settings() {
        FragmentActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle(0);
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Preference> T preference(String key) {
        return (T) settings().findPreference(key);
    }
}
