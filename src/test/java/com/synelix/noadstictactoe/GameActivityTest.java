/*
 * Checks what a fresh launch shows. The launcher intent opens GameActivity, and the board has been
 * laid out. The human is told to go first, and all three scores read zero under their human, tie
 * and computer labels. The new-game button is hidden and the options menu holds its four items.
 * The default settings have been written to shared preferences.
 */
package com.synelix.noadstictactoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;

import org.junit.Test;

public class GameActivityTest extends AppTest {
    @Test
    public void launcherStartsTheGameScreen() throws Exception {
        start();
        assertTrue(activity() instanceof GameActivity);
        // A width above zero means the board has been measured and laid out; tap works out touch
        // points from that size.
        assertTrue(activity().findViewById(R.id.board).getWidth() > 0);
        assertEquals(string(R.string.first_human), text(R.id.information));
        for (int score : new int[]{R.id.player_score, R.id.tie_score, R.id.ai_score}) assertEquals("0", text(score));
        assertEquals(string(R.string.score_label_human), text(R.id.player_score_label));
        assertEquals(string(R.string.score_label_tie), text(R.id.tie_score_label));
        assertEquals(string(R.string.score_label_computer), text(R.id.ai_score_label));
        assertEquals(View.INVISIBLE, activity().findViewById(R.id.new_game_button).getVisibility());

        Menu menu = menu();
        for (int item : new int[]{R.id.new_game, R.id.settings, R.id.sound_on, R.id.sound_off}) {
            assertTrue(menu.findItem(item) != null);
        }
        // Each read uses a fallback that differs from the expected default (null, true, 0), so
        // these pass only if the app has stored the defaults itself at launch.
        assertEquals(string(R.string.difficulty_harder), prefs.getString("difficulty_level", null));
        assertEquals(string(R.string.goes_first_alternate), prefs.getString("goes_first", null));
        assertEquals(false, prefs.getBoolean("two_players", true));
        assertEquals(activity().getColor(R.color.colorBoard), prefs.getInt("board_color", 0));
        assertEquals(activity().getColor(R.color.colorX), prefs.getInt("x_color", 0));
        assertEquals(activity().getColor(R.color.colorO), prefs.getInt("o_color", 0));
    }
}
