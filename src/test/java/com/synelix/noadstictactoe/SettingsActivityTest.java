/*
 * Checks each setting by changing it through the settings screen and restarting the game screen to
 * see the effect. It covers the way in from the menu and Up back to the game, the difficulty
 * level, who goes first, and two-player mode with its own scores. It also covers the score reset
 * with its toast, the about dialog, and the three colour choices. Preferences are changed through
 * the preference objects themselves, such as ListPreference.setValueIndex or a click on a switch,
 * so the stored values are the ones the screen would store. Each start that follows reads them
 * afresh.
 */
package com.synelix.noadstictactoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.android.colorpicker.ColorPreferenceCompat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsActivityTest extends AppTest {
    /**
     * Indexes into the goes_first list, as whoGoesFirst checks them against the opening message.
     */
    private static final int ALTERNATE = 0, HUMAN = 1, COMPUTER = 2;

    @Test
    public void settingsOpenFromTheMenuAndUpLeadsToTheGameScreen() throws Exception {
        start();
        select(R.id.settings);
        // Under Robolectric, selecting the settings item only records the intent it started; the
        // test builds the settings activity from that intent by hand.
        Intent intent = shadowOf(activity()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        close();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // The action bar must show the Up arrow.
        assertTrue((settings.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(R.id.settings);
        ((ListPreference) screen.findPreference("goes_first")).setValueIndex(COMPUTER);

        assertTrue(shadowOf(settings).clickMenuItem(android.R.id.home));
        // Up leads to GameActivity, the declared parent, which is built fresh from that intent as
        // Android would do.
        Intent up = settings.getSupportParentActivityIntent();
        assertEquals(GameActivity.class.getName(), up.getComponent().getClassName());
        // Android's part: the parent is created afresh.
        controller = Robolectric.buildActivity(GameActivity.class, up).setup();
        idle(0);
        assertEquals(string(R.string.first_computer), text(R.id.information));
    }

    @Test
    public void difficultyIsTheComputersLevel() throws Exception {
        prefs.edit().putString("goes_first", string(R.string.goes_first_human)).commit();
        // Difficulty index i must match DifficultyLevel.values()[i]. After the loop, index 2 stays
        // set for the moves below.
        for (int i = 0; i < 3; i++) {
            this.<ListPreference>preference("difficulty_level").setValueIndex(i);
            start();
            assertEquals(TicTacToeGame.DifficultyLevel.values()[i], game().getDifficultyLevel());
        }
        // Expert takes the middle, then blocks X's open line.
        tap(0);
        // X takes a corner, and this level answers in the middle, cell 4.
        idle(1000);
        assertEquals('O', game().getBoardOccupant(4));
        tap(1);
        // X holds cells 0 and 1, so O must take cell 2 to block the top row.
        idle(1000);
        assertEquals('O', game().getBoardOccupant(2));

        // At index 0 only the basics are checked: X keeps cell 0 and exactly one O appears
        // somewhere else.
        this.<ListPreference>preference("difficulty_level").setValueIndex(0);
        start();
        tap(0);
        idle(1000);
        assertEquals('X', game().getBoardOccupant(0));
        assertEquals(1, count('O'));
    }

    @Test
    public void whoGoesFirst() throws Exception {
        this.<ListPreference>preference("goes_first").setValueIndex(HUMAN);
        start();
        assertEquals(string(R.string.first_human), text(R.id.information));
        tap(4);
        assertEquals('X', game().getBoardOccupant(4));

        // With the computer first, its O appears a second after the start.
        this.<ListPreference>preference("goes_first").setValueIndex(COMPUTER);
        start();
        assertEquals(string(R.string.first_computer), text(R.id.information));
        idle(1000);
        assertEquals(1, count('O'));

        // In alternate mode the first game is the human's, and each new game hands the first move
        // to the other side.
        this.<ListPreference>preference("goes_first").setValueIndex(ALTERNATE);
        start();
        assertEquals(string(R.string.first_human), text(R.id.information));
        select(R.id.new_game);
        assertEquals(string(R.string.first_computer), text(R.id.information));
        select(R.id.new_game);
        assertEquals(string(R.string.first_human), text(R.id.information));
    }

    @Test
    public void twoPlayersTakeTurnsAsXAndO() throws Exception {
        // One-player tallies are seeded so the test can show that two-player mode does not display
        // them and starts from zero.
        prefs.edit().putInt("mHumanWins", 2).putInt("mComputerWins", 3).putInt("mTies", 1).commit();
        // A click toggles the switch and stores true under two_players.
        this.<SwitchPreferenceCompat>preference("two_players").performClick();
        assertTrue(prefs.getBoolean("two_players", false));
        start();
        assertEquals(string(R.string.score_label_x), text(R.id.player_score_label));
        assertEquals(string(R.string.score_label_o), text(R.id.ai_score_label));
        assertScores("0", "0", "0");

        assertEquals(string(R.string.turn_x), text(R.id.information));
        tap(0);
        assertEquals(string(R.string.turn_o), text(R.id.information));
        idle(1000);
        // In two-player mode no computer move comes, even after a second.
        assertEquals(0, count('O'));
        // X plays 0, 1 and 2 and wins the top row, while O plays 3 and 4 in between.
        for (int cell : new int[]{3, 1, 4}) tap(cell);
        assertEquals(string(R.string.turn_x), text(R.id.information));
        tap(2);
        assertEquals(string(R.string.victory_x), text(R.id.information));

        select(R.id.new_game);
        // The next game opens with O, so the first move alternates between games. The same taps
        // now give O the top row.
        assertEquals(string(R.string.turn_o), text(R.id.information));
        for (int cell : new int[]{0, 3, 1, 4, 2}) tap(cell);
        assertEquals(string(R.string.victory_o), text(R.id.information));
        idle(2000);
        // X's win shows in the left score and O's in the right score, with ties in the middle, so
        // each side has one win and there are no ties.
        assertScores("1", "0", "1");

        start(); // the scores of the mode are kept
        assertScores("1", "0", "1");
        // The two-player scores survive both a restart and a recreation.
        controller.recreate(); // and on a rotation
        assertScores("1", "0", "1");
        // Turning the mode off brings back the human label, and every score reads zero.
        this.<SwitchPreferenceCompat>preference("two_players").performClick();
        start();
        assertEquals(string(R.string.score_label_human), text(R.id.player_score_label));
        assertScores("0", "0", "0");
    }

    private void assertScores(String x, String ties, String o) {
        assertEquals(x, text(R.id.player_score));
        assertEquals(ties, text(R.id.tie_score));
        assertEquals(o, text(R.id.ai_score));
    }

    @Test
    public void resetScoresZeroesTheTallies() throws Exception {
        prefs.edit().putString("goes_first", string(R.string.goes_first_human)).commit();
        start();
        playToEnd();
        idle(2000);
        PreferenceFragmentCompat screen = settings();
        // Exactly one finished game has been counted under one of the three tally keys.
        assertEquals(1, prefs.getInt("mHumanWins", 0) + prefs.getInt("mComputerWins", 0) + prefs.getInt("mTies", 0));
        screen.findPreference("reset_scores").performClick();
        // The -1 fallbacks mean a tally removed rather than set to zero cannot by itself pass as
        // zero.
        assertEquals(0, prefs.getInt("mHumanWins", -1) + prefs.getInt("mComputerWins", -1) + prefs.getInt("mTies", -1));
        assertEquals(string(R.string.scores_reset), ShadowToast.getTextOfLatestToast());
        start();
        assertScores("0", "0", "0");
    }

    @Test
    public void aboutShowsItsDialog() {
        PreferenceFragmentCompat screen = settings();
        screen.findPreference("about").performClick();
        idle(0);
        // The dialog is shown through the preference fragment's child fragment manager, under the
        // tag about.
        assertTrue(screen.getChildFragmentManager().findFragmentByTag("about") instanceof AboutDialogFragment);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(R.string.about_dialog_title),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(screen.getString(R.string.about_dialog),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(screen.getString(R.string.ok), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The OK button closes the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void chosenColoursAreTheBoardsColours() throws Exception {
        prefs.edit().putString("goes_first", string(R.string.goes_first_human)).commit();
        start();
        BoardView board = activity().findViewById(R.id.board);
        assertEquals(activity().getColor(R.color.colorBoard), board.getBoardColor());
        assertEquals(activity().getColor(R.color.colorX), board.getXColor());
        assertEquals(activity().getColor(R.color.colorO), board.getOColor());

        // For each colour key, open its picker and take the preset at grid position 5 + i so that
        // the three choices differ. Confirm with the positive button, then check that the picked
        // colour was stored as an int.
        String[] keys = {"board_color", "x_color", "o_color"};
        int[] chosen = new int[3];
        for (int i = 0; i < 3; i++) {
            ColorPreferenceCompat preference = preference(keys[i]);
            preference.performClick();
            idle(0);
            DialogFragment picker = (DialogFragment) preference.getActivity().getSupportFragmentManager()
                    .findFragmentByTag(preference.getFragmentTag());
            AlertDialog dialog = (AlertDialog) picker.getDialog();
            GridView grid = dialog.findViewById(com.jaredrummler.android.colorpicker.R.id.gridView);
            ColorPanelView colour = grid.getChildAt(5 + i).findViewById(com.jaredrummler.android.colorpicker.R.id.cpv_color_panel_view);
            chosen[i] = colour.getColor();
            colour.performClick();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(0);
            assertEquals(chosen[i], prefs.getInt(keys[i], 0));
        }

        start();
        tap(0);
        idle(1000);
        board = activity().findViewById(R.id.board);
        // The cell size is the board width over three, and o is the cell where the computer put
        // its O.
        int cell = board.getWidth() / 3, o = cells().indexOf('O');
        // One cell across and half a cell down lies on the first vertical grid line, so that point
        // shows the board colour.
        assertEquals(chosen[0], colourAt(board, cell, cell / 2f));
        // The centre of cell 0 is covered by X's mark, drawn in the chosen X colour.
        assertEquals(chosen[1], colourAt(board, 0));
        // The O is sampled to the right of its cell's centre, by half a cell less 80 pixels, at a
        // point the test expects the O's stroke to cover.
        assertEquals(chosen[2], colourAt(board, (o % 3 + .5f) * cell + cell / 2f - 80, (o / 3 + .5f) * cell));
    }
}
