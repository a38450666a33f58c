/*
 * Plays games through touches on the board and checks how the game screen reacts. It covers the
 * computer's answer one second after each human move, the result messages, and scores that appear
 * after a delay and are kept across restarts. It also covers the sounds and their muting from the
 * menu, a new game from the menu and from the button, the pictures of fun mode, and keeping the
 * game through an activity recreation. Time moves only when a test idles the main looper, so each
 * pause sets exactly when a delayed step may happen.
 */
package com.synelix.noadstictactoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class GameFragmentTest extends AppTest {
    @Before
    public void humanFirst() {
        // Every test here starts with the human as X going first; commit writes the value before
        // start reads it.
        prefs.edit().putString("goes_first", string(R.string.goes_first_human)).commit();
    }

    @Test
    public void humanPlaysTheComputerToTheEnd() throws Exception {
        start();
        tap(4);
        assertEquals("    X    ", cells());
        assertEquals(string(R.string.turn_computer), text(R.id.information));
        tap(0); // while the computer's move is pending
        tap(4); // a taken cell
        assertEquals("    X    ", cells());
        // The computer's O lands exactly at 1000 ms: nothing at 999, one O after one more
        // millisecond.
        idle(999);
        assertEquals(0, count('O'));
        idle(1);
        assertEquals(1, count('O'));
        assertEquals(string(R.string.turn_human), text(R.id.information));

        int winner = playToEnd();
        // As this test reads checkForWinner, 1 is a tie, 2 an X (human) win and anything else a
        // computer win, and each outcome has its own score view.
        int score = winner == 1 ? R.id.tie_score : winner == 2 ? R.id.player_score : R.id.ai_score;
        List<String> messages = Arrays.asList(activity().getResources().getStringArray(
                winner == 2 ? R.array.list_victory_messages : R.array.list_defeated_messages));
        // A tie always shows the one victory_tie string, while a win or a loss shows one entry of
        // a message list, so only membership is checked.
        assertTrue(winner == 1 ? text(R.id.information).equals(string(R.string.victory_tie))
                : messages.contains(text(R.id.information)));
        assertEquals(View.VISIBLE, activity().findViewById(R.id.new_game_button).getVisibility());
        // The score is still 0 when the game ends; it reads 1 after 500 ms for a tie or 2000 ms
        // for a win or loss.
        assertEquals("0", text(score));
        idle(winner == 1 ? 500 : 2000);
        assertEquals("1", text(score));
    }

    @Test
    public void newGameFromTheMenuAndTheButton() throws Exception {
        start();
        tap(0);
        select(R.id.new_game);
        // After 400 ms the new-game animation has ended: the board is empty and back at scale 1.
        idle(400);
        assertEquals("         ", cells());
        assertEquals(1f, activity().findViewById(R.id.board).getScaleX(), 0);
        idle(1000);
        assertEquals("         ", cells()); // the old game's computer move is dropped
        tap(2);
        assertEquals("  X      ", cells());

        playToEnd();
        activity().findViewById(R.id.new_game_button).performClick();
        idle(400);
        assertEquals("         ", cells());
        assertEquals(string(R.string.first_human), text(R.id.information));
        assertEquals(View.INVISIBLE, activity().findViewById(R.id.new_game_button).getVisibility());
    }

    @Test
    public void soundPlaysAndIsMutedFromTheMenu() throws Exception {
        start();
        assertTrue(menu().findItem(R.id.sound_on).isVisible());
        assertFalse(menu().findItem(R.id.sound_off).isVisible());
        int winner = playToEnd();
        List<Integer> played = played();
        // The first X move plays note_e and the computer's answer plays note_g; the last clip
        // depends on the result, for example cheer when X wins.
        assertEquals(Arrays.asList(R.raw.note_e, R.raw.note_g), played.subList(0, 2));
        assertEquals(winner == 1 ? R.raw.tie : winner == 2 ? R.raw.cheer : R.raw.lose,
                (int) played.get(played.size() - 1));

        // Selecting the sound_on item turns sound off. The menu then offers sound_off, moves
        // create no new media players, and false is saved under sound.
        select(R.id.sound_on);
        assertTrue(menu().findItem(R.id.sound_off).isVisible());
        assertFalse(menu().findItem(R.id.sound_on).isVisible());
        select(R.id.new_game);
        idle(400);
        // With sound off, the count of players must stay the same through an X move and the
        // computer's answer.
        int clips = players.size();
        tap(0);
        idle(1000);
        assertEquals(clips, players.size());
        close();
        assertFalse(prefs.getBoolean("sound", true));

        start(); // the choice is kept
        assertTrue(menu().findItem(R.id.sound_off).isVisible());
        select(R.id.sound_off);
        assertTrue(menu().findItem(R.id.sound_on).isVisible());
        tap(0);
        // The newest player belongs to this X move, so sound is back on.
        assertEquals(R.raw.note_e, (int) played().get(players.size() - 1));
    }

    @Test
    public void scoresAreKeptAcrossRestarts() throws Exception {
        start();
        playToEnd();
        idle(2000);
        String[] scores = {text(R.id.player_score), text(R.id.tie_score), text(R.id.ai_score)};
        assertTrue(Arrays.asList(scores).contains("1"));
        close();
        start();
        assertEquals(Arrays.asList(scores),
                Arrays.asList(text(R.id.player_score), text(R.id.tie_score), text(R.id.ai_score)));
    }

    @Test
    public void funModeShowsFunnyPictures() throws Exception {
        start();
        BoardView board = activity().findViewById(R.id.board);
        // Five clicks on the information text turn fun mode on, and five more turn it off again.
        for (int i = 0; i < 5; i++) activity().findViewById(R.id.information).performClick();
        assertTrue(board.isFunMode());
        tap(0);
        idle(1000);
        // Once X holds cell 0 and the computer has answered, tapping the taken cell 0 again plays
        // meant_to and shows the peewee picture there. After 1200 ms it shows ethan, and a further
        // tap plays dontfail with darth.
        int clips = players.size();
        tap(0);
        assertEquals(R.raw.meant_to, (int) played().get(clips));
        // Pictures are compared by the colour at their middle, against the colour drawn at the
        // cell's centre.
        assertEquals(funny(R.drawable.peewee), colourAt(board, 0));
        idle(1200);
        assertEquals(funny(R.drawable.ethan), colourAt(board, 0));
        tap(0);
        assertEquals(R.raw.dontfail, (int) played().get(clips + 1));
        assertEquals(funny(R.drawable.darth), colourAt(board, 0));

        for (int i = 0; i < 5; i++) activity().findViewById(R.id.information).performClick();
        assertFalse(board.isFunMode());
    }

    @Test
    public void recreationKeepsTheGame() throws Exception {
        start();
        tap(0);
        String message = text(R.id.information);
        // Recreated while the computer's move is pending: the board and message survive, and the O
        // still arrives within a second.
        controller.recreate();
        idle(0);
        assertEquals("X        ", cells());
        assertEquals(message, text(R.id.information));
        idle(1000); // the computer's move pending before the recreation
        assertEquals(1, count('O'));
        assertEquals(string(R.string.turn_human), text(R.id.information));
        tap(cells().indexOf(' '));
        assertEquals(2, count('X'));

        // Asked for without idling, so the new-game animation is still running.
        activity().onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, menu().findItem(R.id.new_game));
        // Recreated during the new-game animation, the screen still ends with an empty board and
        // the human-first message.
        controller.recreate();
        idle(1000);
        assertEquals("         ", cells());
        assertEquals(string(R.string.first_human), text(R.id.information));
    }
}
