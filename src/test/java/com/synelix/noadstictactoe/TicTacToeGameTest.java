/*
 * Tests the game model alone, without Android. It checks winner detection on rows, columns and
 * both diagonals, a full-board tie and an open board. It checks that taken and out-of-range cells
 * are refused, that the computer takes a winning cell at Harder and Expert, and that Easy picks
 * only free cells. Each board is written as nine characters, row by row, and built by placing
 * every mark with setMove.
 */
package com.synelix.noadstictactoe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TicTacToeGameTest {
    /** A game with the given cells, row by row, with X and O placed in that order. */
    private static TicTacToeGame game(String cells) {
        TicTacToeGame game = new TicTacToeGame();
        // Marks are placed in index order, so a string fixes where the marks are but not the real
        // order of turns.
        for (int i = 0; i < 9; i++) if (cells.charAt(i) != ' ') game.setMove(cells.charAt(i), i);
        return game;
    }

    /**
     * As the cases below use it, checkForWinner gives 0 for an open game, 1 for a tie, 2 for X and
     * 3 for O. With no winning line, getWinIndexes must return -1 three times.
     */
    private static void assertResult(String cells, int winner, int... line) {
        TicTacToeGame game = game(cells);
        assertEquals(winner, game.checkForWinner());
        assertEquals(winner != 0, game.isGameOver());
        assertArrayEquals(line.length > 0 ? line : new int[]{-1, -1, -1}, game.getWinIndexes());
    }

    @Test
    public void linesWinFullBoardTiesAndElseNoWinner() {
        assertResult("XXXOO    ", 2, 0, 1, 2);
        assertResult("OO XXXO  ", 2, 3, 4, 5);
        assertResult("X  XO XO ", 2, 0, 3, 6);
        assertResult("XOX O  OX", 3, 1, 4, 7);
        assertResult("XO OX   X", 2, 0, 4, 8);
        assertResult("XXO O OX ", 3, 2, 4, 6);
        assertResult("XOXXOOOXX", 1);
        assertResult("XO  X   O", 0);
    }

    @Test
    public void takenAndOutsideCellsAreRefused() {
        TicTacToeGame game = game("X        ");
        assertFalse(game.setMove('O', 0));
        assertFalse(game.setMove('O', -1));
        assertFalse(game.setMove('O', 9));
        // The refused moves leave the board as it was; toString joins cells with | and rows with a
        // newline.
        assertEquals("X| | \n | | \n | | ", game.toString());
        assertTrue(game.setMove('O', 8));
    }

    @Test
    public void harderAndExpertWinBeforeTheyBlock() {
        for (TicTacToeGame.DifficultyLevel level : new TicTacToeGame.DifficultyLevel[]{
                TicTacToeGame.DifficultyLevel.Harder, TicTacToeGame.DifficultyLevel.Expert}) {
            // X threatens cell 2, but O can win at 5, and both levels take the win.
            TicTacToeGame game = game("XX OO  X ");
            game.setDifficultyLevel(level);
            assertEquals(5, game.getComputerMove());
        }
        // Harder leaves an open line unblocked one time in ten; Expert always blocks.
        TicTacToeGame game = game("XX  O    ");
        // The level is left at the game's default here, and the computer must block X's top row at
        // cell 2.
        assertEquals(2, game.getComputerMove());
    }

    @Test
    public void easyTakesAFreeCell() {
        TicTacToeGame game = game("XOXOXOX  ");
        game.setDifficultyLevel(TicTacToeGame.DifficultyLevel.Easy);
        // Only cells 7 and 8 are free, so every pick must be at least 7. Twenty tries give a
        // random choice many chances to stray.
        for (int i = 0; i < 20; i++) assertTrue(game.getComputerMove() >= 7);
    }
}
