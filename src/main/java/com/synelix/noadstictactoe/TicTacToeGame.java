/*
 * Holds a nine-cell tic-tac-toe board as a char array indexed row by row (0–2 top, 3–5 middle, 6–8
 * bottom) and chooses moves for the computer, which plays O. Callers place marks with setMove,
 * which advances a turn counter, check checkForWinner or isGameOver after each move, and call
 * newGame to clear the board. getComputerMove picks a strategy by difficulty level. The stronger
 * strategies probe the board by writing a trial mark, testing for a line and erasing it, so they
 * share the board and the random generator with the rest of the class.
 */
package com.synelix.noadstictactoe;

import java.util.Arrays;
import java.util.Random;

public class TicTacToeGame {

    public enum DifficultyLevel {Easy, Harder, Expert}

    public static final int BOARD_SIZE = 9;

    public static final char PLAYER_X = 'X';
    public static final char PLAYER_O = 'O';
    public static final char OPEN_SPOT = ' ';

    private DifficultyLevel mDifficultyLevel;

    /**
     * Set to 1 by newGame and raised by one per accepted move, so 1 means an empty board and 2
     * means one mark placed; the expert strategy bases its opening on it.
     */
    private int mTurnNumber;

    private char mGoesFirst;

    private final char mBoard[];

    private final Random mRand;

    /**
     * Cells of the last winning line recorded by checkForWinner, or -1 in each slot while none has
     * been recorded since newGame.
     */
    private final int mWinIndexes[];


    public TicTacToeGame() {

        mDifficultyLevel = DifficultyLevel.Expert;
        mTurnNumber = 0;
        mGoesFirst = PLAYER_X;
        mBoard = new char[BOARD_SIZE];
        mRand = new Random();
        mWinIndexes = new int[3];

        newGame();
    }

    public char getGoesFirst() {
        return mGoesFirst;
    }

    public void setGoesFirst(char goesFirst) {
        mGoesFirst = goesFirst;
    }

    public boolean isGameOver() {
        return (checkForWinner() != 0);
    }

    public void newGame() {

        Arrays.fill(mBoard, OPEN_SPOT);
        mTurnNumber = 1;
        Arrays.fill(mWinIndexes, -1);
    }

    public boolean setMove(char player, int location) {

        // Out-of-range and occupied cells are rejected without changing the board or the turn
        // count, so the caller can retry with another location.
        if ((location >= 0) && (location < BOARD_SIZE) && (mBoard[location] == OPEN_SPOT)) {
            mBoard[location] = player;
            ++mTurnNumber;
            return true;
        }
        return false;
    }

    public char getBoardOccupant(int location) {
        if ((location >= 0) && (location < BOARD_SIZE))
            return mBoard[location];

        return '?';
    }

    // Returns:
    // 0 - No winner
    // 1 - Tie
    // 2 - X winner
    // 3 - O winner
    public int checkForWinner() {
        // X is tested before O, and a full board with no line counts as a tie: a board with no
        // empty cell and no three in a row returns 1.
        if (checkForWinner(PLAYER_X))
            return 2;

        if (checkForWinner(PLAYER_O))
            return 3;

        return (spaceAvailable()) ? 0 : 1;
    }

    private boolean checkForWinner(char player) {
        return checkForWinner(player, false);
    }

    // When looking is true, the winning indexes are left untouched
    private boolean checkForWinner(char player, boolean looking) {

        // Check horizontal wins
        for (int i = 0; i <= 6; i += 3) {
            if ((mBoard[i] == player) &&
                    (mBoard[i + 1] == player) &&
                    (mBoard[i + 2] == player)) {
                // Records the line only for real checks; trial probes pass true so a hypothetical
                // win does not overwrite the indexes kept for the current game.
                if (!looking) {
                    mWinIndexes[0] = i;
                    mWinIndexes[1] = i + 1;
                    mWinIndexes[2] = i + 2;
                }
                return true;
            }
        }

        // Check vertical wins
        for (int i = 0; i <= 2; ++i) {
            if ((mBoard[i] == player) &&
                    (mBoard[i + 3] == player) &&
                    (mBoard[i + 6] == player)) {
                if (!looking) {
                    mWinIndexes[0] = i;
                    mWinIndexes[1] = i + 3;
                    mWinIndexes[2] = i + 6;
                }
                return true;
            }

        }

        if ((mBoard[0] == player) && (mBoard[4] == player) && (mBoard[8] == player)) {
            if (!looking) {
                mWinIndexes[0] = 0;
                mWinIndexes[1] = 4;
                mWinIndexes[2] = 8;
            }
            return true;
        } else if ((mBoard[2] == player) && (mBoard[4] == player) && (mBoard[6] == player)) {
            if (!looking) {
                mWinIndexes[0] = 2;
                mWinIndexes[1] = 4;
                mWinIndexes[2] = 6;
            }
            return true;
        } else
            return false;

    }

    public int[] getWinIndexes() {
        return mWinIndexes;
    }

    public boolean spaceAvailable() {
        for (int i = 0; i < BOARD_SIZE; ++i)
            if (mBoard[i] == OPEN_SPOT)
                return true;

        return false;
    }

    public boolean boardIsClear() {
        for (char item : mBoard) {
            if (item != OPEN_SPOT)
                return false;
        }
        return true;
    }

    public DifficultyLevel getDifficultyLevel() {
        return mDifficultyLevel;
    }

    public void setDifficultyLevel(DifficultyLevel difficultyLevel) {
        mDifficultyLevel = difficultyLevel;
    }

    public int getComputerMove() {
        int move = -1;
        if (mDifficultyLevel == DifficultyLevel.Easy)
            move = getEasyMove();
        else if (mDifficultyLevel == DifficultyLevel.Harder)
            move = getHarderMove();
        else if (mDifficultyLevel == DifficultyLevel.Expert)
            move = getExpertMove();

        if (move != -1) {
            return move;
        }
        throw new RuntimeException("Could not find move for computer.");
    }

    private int getEasyMove() {
        return getRandomMove();
    }

    private int getHarderMove() {
        int move = getWinningMove();

        // nextInt(10) yields 0–9, so when no winning move exists a block is attempted in nine of
        // ten calls, and otherwise the move is random.
        if (move == -1 && mRand.nextInt(10) >= 1)
            move = getBlockingMove();

        if (move == -1)
            move = getRandomMove();

        return move;
    }

    private int getExpertMove() {

        int move = -1;

        // First move, choose corner if you get lucky, otherwise middle
        if (mTurnNumber == 1) {
            if (mRand.nextBoolean())
                move = getRandomCorner();
            else if (mBoard[4] == OPEN_SPOT)
                move = 4;
            else
                throw new RuntimeException("getExpertMove() expected middle to be unoccupied, but it contained " + mBoard[4] + " instead.");
        }

        // Take middle if was not taken on first move
        else if (mTurnNumber == 2 && mBoard[4] != PLAYER_X)
            move = 4;

        // Third move, take opposite corner of any occupied corner, or any corner if there is no opposite
        else if (mTurnNumber == 3) {

            // The computer's first mark is O, so it takes the diagonally opposite corner (O at 0
            // gives 8); if that cell already holds X, a random free corner is used instead.
            if (mBoard[0] == PLAYER_O)
                move = 8;
            else if (mBoard[2] == PLAYER_O)
                move = 6;
            else if (mBoard[6] == PLAYER_O)
                move = 2;
            else if (mBoard[8] == PLAYER_O)
                move = 0;

            else
                move = getRandomCorner();

            if (mBoard[move] == PLAYER_X)
                move = getRandomCorner();

        } else {
            // Later turns take a win if one exists, else block X's immediate win, else play
            // randomly.
            move = getWinningMove();

            if (move == -1)
                move = getBlockingMove();

            if (move == -1)
                move = getRandomMove();
        }


        return move;
    }

    private int getRandomMove() {

        int x;
        int tries = 0;

        do {
            x = mRand.nextInt(BOARD_SIZE);
            // Gives up after 100 draws instead of looping forever on a full board, and reaching
            // 100 raises an exception.
            if (++tries >= 100)
                break;
        } while (mBoard[x] == PLAYER_X || mBoard[x] == PLAYER_O);
        if (tries == 100)
            throw new RuntimeException("getRandomMove() is unable to find an unoccupied location.");

        return x;
    }

    private int getRandomCorner() {
        int x;
        int tries = 0;

        int[] corners = new int[]{0, 2, 6, 8};
        do {
            int index = mRand.nextInt(4);
            x = corners[index];
            if (++tries >= 100)
                break;
        } while (mBoard[x] == PLAYER_X || mBoard[x] == PLAYER_O);
        if (tries == 100)
            throw new RuntimeException("getRandomCorner() is unable to find an unoccupied corner.");

        return x;
    }

    private int getBlockingMove() {
        // Tries X in each free cell in index order and erases it again, returning the lowest cell
        // that would complete a line for X.
        for (int i = 0; i < BOARD_SIZE; ++i) {
            char occupant = mBoard[i];
            if ((occupant != PLAYER_X) && (occupant != PLAYER_O)) {
                mBoard[i] = PLAYER_X;
                if (checkForWinner(PLAYER_X, true)) {
                    mBoard[i] = OPEN_SPOT;
                    return i;
                } else
                    mBoard[i] = OPEN_SPOT;
            }
        }

        return -1;
    }

    private int getWinningMove() {
        // Same probe for O, so the lowest-index cell that completes a line for the computer is
        // chosen.
        for (int i = 0; i < BOARD_SIZE; ++i) {
            char occupant = mBoard[i];
            if ((occupant != PLAYER_X) && (occupant != PLAYER_O)) {
                mBoard[i] = PLAYER_O;
                if (checkForWinner(PLAYER_O, true)) {
                    mBoard[i] = OPEN_SPOT;
                    return i;
                } else
                    mBoard[i] = OPEN_SPOT;
            }
        }

        return -1;
    }

    @Override
    public String toString() {
        // Renders three rows of cells joined by '|' and separated by newlines, with open cells
        // shown as spaces, e.g. "X| |O".
        StringBuilder builder = new StringBuilder();
        int i = 0;
        builder.append(mBoard[i++]);
        builder.append('|');
        builder.append(mBoard[i++]);
        builder.append('|');
        builder.append(mBoard[i++]);
        builder.append('\n');

        builder.append(mBoard[i++]);
        builder.append('|');
        builder.append(mBoard[i++]);
        builder.append('|');
        builder.append(mBoard[i++]);
        builder.append('\n');

        builder.append(mBoard[i++]);
        builder.append('|');
        builder.append(mBoard[i++]);
        builder.append('|');
        builder.append(mBoard[i]);

        return builder.toString();
    }
}
