/*
 * Runs a tic-tac-toe match on screen and keeps its scores. A touch on the board becomes a cell
 * index that goes through setMove to the game model. The other side then moves in one of two ways:
 * the model picks a move that is placed after one second, or in two-player mode a second touch
 * supplies it. mTurn, mTwoPlayers and the three score counters are shared by the touch listener,
 * setMove, endGame and the lifecycle methods. Scores and the sound setting go to shared
 * preferences in onStop and are read back in onCreateView, while the board (as JSON), the turn and
 * the message go through the instance-state bundle. A new game shrinks and fades the board out,
 * resets it once the shrink ends, then grows it back in.
 */
package com.synelix.noadstictactoe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Random;

/**
 * The model holds only the board. Whose turn it is, the mode and the scores are kept here, so
 * every path that changes a turn must update mTurn itself.
 */
public class GameFragment extends Fragment {
    private TicTacToeGame mGame;
    private Button newGameButton;
    private boolean mSoundOn;
    private MenuItem mSoundOnMenuItem;
    private MenuItem mSoundOffMenuItem;

    private String mInfoText;
    private TextView mInfoTextView;
    private BoardView mBoardView;

    private TextView mHumanScoreTextView;
    private TextView mComputerScoreTextView;
    private TextView mTieScoreTextView;

    private SharedPreferences mPrefs;
    private boolean mStartNewGame;

    /**
     * Created once per fragment instance and muted or unmuted to match the sound preference.
     */
    private final AudioPlayer mAudioPlayer = new AudioPlayer();
    /**
     * Holds the handler of the most recent delayed computer move, so startNewGame can cancel that
     * move before it lands on a fresh board.
     */
    private Handler mMoveHandler;
    /**
     * 'X' or 'O'. In single-player mode 'X' is the human and 'O' the computer.
     */
    private char mTurn = 'O';

    /**
     * In two-player mode these counters hold X wins, O wins and ties, because endGame counts by
     * winner code and not by who is human.
     */
    private int mHumanWins = 0;
    private int mComputerWins = 0;
    private int mTies = 0;
    private final Random mRand = new Random();
    private boolean mTwoPlayers;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked, and the sound items stay null
        // for onPrepareOptionsMenu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.game_options, menu);
        // Both sound items are kept so onPrepareOptionsMenu can show exactly one of them.
        mSoundOnMenuItem = menu.findItem(R.id.sound_on);
        mSoundOffMenuItem = menu.findItem(R.id.sound_off);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_game, container, false);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Create a new game
        if (mGame == null) mGame = new TicTacToeGame();
        mStartNewGame = false;

        // Use the BoardView custom view class to display game
        mBoardView = view.findViewById(R.id.board);
        // If the fragment instance survived with only its view rebuilt, the existing mGame is
        // reused and handed to the new BoardView.
        mBoardView.setGame(mGame);

        // List order sets the order in which the images appear on rejected touches; showFunnyImage
        // cycles through them.
        mFunnyEffects = new ArrayList<>();
        mFunnyEffects.add(new FunnyEffects(BitmapFactory.decodeResource(getResources(), R.drawable.peewee), R.raw.meant_to));
        mFunnyEffects.add(new FunnyEffects(BitmapFactory.decodeResource(getResources(), R.drawable.darth), R.raw.dontfail));
        mFunnyEffects.add(new FunnyEffects(BitmapFactory.decodeResource(getResources(), R.drawable.pikachu), R.raw.pikachu));
        mFunnyEffects.add(new FunnyEffects(BitmapFactory.decodeResource(getResources(), R.drawable.pacman), R.raw.pacman_chomp));
        mFunnyEffects.add(new FunnyEffects(BitmapFactory.decodeResource(getResources(), R.drawable.mcp), R.raw.bigerror));
        mFunnyEffects.add(new FunnyEffects(BitmapFactory.decodeResource(getResources(), R.drawable.inconceivable), R.raw.inconceivable));

        mBoardView.setOnTouchListener(mTouchListener);

        mInfoTextView = view.findViewById(R.id.information);
        mHumanScoreTextView = view.findViewById(R.id.player_score);
        mComputerScoreTextView = view.findViewById(R.id.ai_score);
        mTieScoreTextView = view.findViewById(R.id.tie_score);

        newGameButton = view.findViewById(R.id.new_game_button);
        // Stays hidden until endGame shows it, or until a restore finds a finished game.
        newGameButton.setVisibility(View.INVISIBLE);
        newGameButton.setOnClickListener(v -> animateStartNewGame());

        mInfoTextView.setOnClickListener(v -> {
            // Five taps on the message toggle fun mode. The counter resets on the fifth tap, so
            // the next toggle needs five more.
            if (++mFunModeClicks == FUN_MODE_CLICKS) {
                mFunModeClicks = 0; // reset click counter
                mBoardView.setFunMode(!mBoardView.isFunMode());
                mBoardView.invalidate();
            }
        });

        // Restore the scores and the preferences
        loadPreferences();

        // Override default labels for two players
        TextView playerScoreTextView = view.findViewById(R.id.player_score_label);
        TextView computerScoreTextView = view.findViewById(R.id.ai_score_label);
        // mTwoPlayers here is the mode chosen by loadPreferences, so the labels follow the current
        // setting.
        if (mTwoPlayers) {
            playerScoreTextView.setText(R.string.score_label_x);
            computerScoreTextView.setText(R.string.score_label_o);
        } else {
            playerScoreTextView.setText(R.string.score_label_human);
            computerScoreTextView.setText(R.string.score_label_computer);
        }

        // A null bundle means a fresh start; otherwise the game, message, turn and flags come from
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            startNewGame();
        } else {
            // Rebuilds the board from the JSON written by onSaveInstanceState, replacing the model
            // created above.
            mGame = new Gson().fromJson(savedInstanceState.getString("gameJson"), TicTacToeGame.class);
            mBoardView.setGame(mGame);

            // For reset message onPause/onResume
            updateInfoText(savedInstanceState.getCharSequence("info").toString());
            mTurn = savedInstanceState.getChar("mTurn");
            mTwoPlayers = savedInstanceState.getBoolean("mTwoPlayers");
            mStartNewGame = savedInstanceState.getBoolean("mStartNewGame");

            // mStartNewGame is true only between animateStartNewGame and startNewGame. A save
            // during that animation therefore results in a new game here.
            if (mStartNewGame) startNewGame();
            else {
                if (mGame.isGameOver()) {
                    newGameButton.setVisibility(View.VISIBLE);
                } else {
                    newGameButton.setVisibility(View.INVISIBLE);
                    // In single-player mode mTurn stays 'O' from the human's move until the
                    // delayed computer move lands. A saved 'O' therefore means that move was not
                    // on the saved board, so a move is requested again.
                    if (!mTwoPlayers && mTurn == 'O') {
                        int move = mGame.getComputerMove();
                        setMove('O', move);
                    }
                }
            }
        }
        // mInfoText was set by startNewGame or by the restore branch, and is shown again with its
        // animation.
        updateInfoText(mInfoText);
        displayScores();
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Save the current scores
        SharedPreferences.Editor editor = mPrefs.edit();
        // The mode is stored next to the scores so loadPreferences can tell whether they were
        // earned in the current mode.
        editor.putInt("mHumanWins", mHumanWins);
        editor.putInt("mComputerWins", mComputerWins);
        editor.putInt("mTies", mTies);
        editor.putBoolean("mTwoPlayers", mTwoPlayers);
        editor.putBoolean("sound", mSoundOn);
        editor.apply();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The whole model is serialized with Gson; onCreateView deserializes it into
        // TicTacToeGame.
        outState.putString("gameJson", new Gson().toJson(mGame));
        outState.putCharSequence("info", mInfoTextView.getText());
        outState.putChar("mTurn", mTurn);
        outState.putInt("mHumanWins", mHumanWins);
        outState.putInt("mComputerWins", mComputerWins);
        outState.putInt("mTies", mTies);
        outState.putBoolean("mTwoPlayers", mTwoPlayers);
        outState.putBoolean("mStartNewGame", mStartNewGame);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The sound_on item is the one visible while sound is on, and selecting it turns sound
        // off, so the item acts as a toggle.
        mSoundOnMenuItem.setVisible(mSoundOn);
        mSoundOffMenuItem.setVisible(!mSoundOn);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.new_game) {
            animateStartNewGame();
            return true;
        } else if (itemId == R.id.settings) {
            startActivity(new Intent(getActivity(), SettingsActivity.class));
            return true;
        } else if (itemId == R.id.sound_on) {
            mSoundOn = false;
            mAudioPlayer.mute(true);
            // Makes onPrepareOptionsMenu run again so the visible sound item swaps.
            requireActivity().invalidateOptionsMenu();
            return true;
        } else if (itemId == R.id.sound_off) {
            mSoundOn = true;
            mAudioPlayer.mute(false);
            requireActivity().invalidateOptionsMenu();
            return true;
        }
        return false;
    }

    /**
     * Must run after mGame and mBoardView are set, because it writes difficulty and colours into
     * them. It also sets mTwoPlayers, which later code reads.
     */
    private void loadPreferences() {
        // Restore the scores
        mHumanWins = mPrefs.getInt("mHumanWins", 0);
        mComputerWins = mPrefs.getInt("mComputerWins", 0);
        mTies = mPrefs.getInt("mTies", 0);
        displayScores();

        mSoundOn = mPrefs.getBoolean("sound", true);
        mAudioPlayer.mute(!mSoundOn);

        mBoardView.setBoardColor(mPrefs.getInt("board_color",
                ContextCompat.getColor(requireContext(), R.color.colorBoard)));
        mBoardView.setXColor(mPrefs.getInt("x_color",
                ContextCompat.getColor(requireContext(), R.color.colorX)));
        mBoardView.setOColor(mPrefs.getInt("o_color",
                ContextCompat.getColor(requireContext(), R.color.colorO)));
        mBoardView.invalidate();

        // The default is the harder level. Any stored string other than the easy or harder labels
        // selects Expert.
        String difficultyLevel = mPrefs.getString("difficulty_level", getResources().getString(R.string.difficulty_harder));
        if (difficultyLevel.equals(getResources().getString(R.string.difficulty_easy)))
            mGame.setDifficultyLevel(TicTacToeGame.DifficultyLevel.Easy);
        else if (difficultyLevel.equals(getResources().getString(R.string.difficulty_harder)))
            mGame.setDifficultyLevel(TicTacToeGame.DifficultyLevel.Harder);
        else mGame.setDifficultyLevel(TicTacToeGame.DifficultyLevel.Expert);

        // Set UI and reset scores when the mode changes
        boolean newTwoPlayers = mPrefs.getBoolean("two_players", false);
        // Scores from one mode do not carry into the other. The scores were saved with the mode
        // they were played in, so the reset happens only when the chosen mode differs from it.
        mTwoPlayers = mPrefs.getBoolean("mTwoPlayers", false);
        // Example: scores saved while mTwoPlayers was false, and the two_players setting is now
        // true. All counts go to 0, and the new mode is written with them in onStop.
        if (mTwoPlayers != newTwoPlayers) {
            mTwoPlayers = newTwoPlayers;
            mHumanWins = mComputerWins = mTies = 0;
            displayScores();
        }
    }

    private void displayScores() {
        mHumanScoreTextView.setText(String.valueOf(mHumanWins));
        mComputerScoreTextView.setText(String.valueOf(mComputerWins));
        mTieScoreTextView.setText(String.valueOf(mTies));
    }

    /**
     * Setting mStartNewGame first means a state save during the 400 ms animation still leads to a
     * new game on restore.
     */
    private void animateStartNewGame() {
        newGameButton.setVisibility(View.INVISIBLE);
        mStartNewGame = true;

        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(mBoardView, "alpha", 0f);
        ObjectAnimator horDown = ObjectAnimator.ofFloat(mBoardView, "scaleX", .7f);
        ObjectAnimator verDown = ObjectAnimator.ofFloat(mBoardView, "scaleY", .7f);
        fadeOut.setDuration(200);
        horDown.setDuration(200);
        verDown.setDuration(200);
        // All three shrink animations last 200 ms. The reset runs when the board is faded out, so
        // the change is not seen.
        horDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startNewGame();
            }
        });

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(mBoardView, "alpha", 1f);
        ObjectAnimator horUp = ObjectAnimator.ofFloat(mBoardView, "scaleX", 1f);
        ObjectAnimator verUp = ObjectAnimator.ofFloat(mBoardView, "scaleY", 1f);
        fadeIn.setDuration(200);
        horUp.setDuration(200);
        verUp.setDuration(200);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(fadeOut).with(horDown).with(verDown);
        // The grow-back starts after the shrink ends, giving about 400 ms in total.
        animatorSet.play(fadeIn).with(horUp).with(verUp).after(verDown);
        animatorSet.start();
    }

    // Set up the game board.
    private void startNewGame() {
        // Cancelling pending posts stops a delayed computer move from the previous game from being
        // played on the new board.
        mStartNewGame = false;
        if (mMoveHandler != null) mMoveHandler.removeCallbacksAndMessages(null);

        // The animation end can fire after the fragment is detached. It then returns before
        // touching resources, with the flag already cleared.
        if (!isAdded()) return;
        mGame.newGame();
        mBoardView.invalidate();

        String goesFirst = mPrefs.getString("goes_first",
                getResources().getString(R.string.goes_first_alternate));

        // In alternate mode the stored value flips every game. If the model reports 'O', it is set
        // to 'X' and mTurn becomes 'O'; the next game takes the else branch, so mTurn alternates
        // between games.
        if (goesFirst.equals(getResources().getString(R.string.goes_first_alternate))) {
            if (mGame.getGoesFirst() == 'O') {
                mGame.setGoesFirst('X');
                mTurn = 'O';
            } else {
                mGame.setGoesFirst('O');
                mTurn = 'X';
            }
        } else if (goesFirst.equals(getResources().getString(R.string.goes_first_human))) {
            mTurn = 'X';
            mGame.setGoesFirst('X');
        } else {
            mTurn = 'O';
            mGame.setGoesFirst('O');
        }

        if (mTwoPlayers) {
            if (mTurn == 'O') updateInfoText(R.string.turn_o);
            else updateInfoText(R.string.turn_x);
        } else {
            // With the computer first, its move is requested right away and placed a second later
            // by setMove.
            if (mTurn == 'O') {
                updateInfoText(R.string.first_computer);

                int move = mGame.getComputerMove();
                setMove('O', move);
            } else updateInfoText(R.string.first_human);
        }
    }

    /**
     * The resource is resolved through the TextView and the resulting text is cached in mInfoText,
     * so onCreateView can show it again. The animation is skipped when detached.
     */
    private void updateInfoText(int stringId) {
        mInfoTextView.setText(stringId);
        // For resetting info after onPause/onResume
        mInfoText = mInfoTextView.getText().toString();

        if (getActivity() != null) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.message_animation);
            mInfoTextView.startAnimation(animation);
        }
    }

    /**
     * Used for messages that are already strings, such as restored text and random victory lines.
     */
    private void updateInfoText(String message) {
        mInfoText = message;
        mInfoTextView.setText(message);

        if (getActivity() != null) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.message_animation);
            mInfoTextView.startAnimation(animation);
        }
    }

    /**
     * Returns false only when the model rejects a human or two-player move. A computer move is
     * scheduled and reported as true right away.
     */
    private boolean setMove(char player, int location) {
        if (player == 'O') {
            if (!mTwoPlayers) {
                // Computer move, played after a delay
                mMoveHandler = new Handler();
                // mTurn remains 'O' for the whole second. In single-player mode the touch listener
                // ignores 'O' turns, so the human cannot move during the wait.
                mMoveHandler.postDelayed(() -> {
                    mGame.setMove('O', location);
                    mBoardView.placeMove(location);
                    // Ignore playback errors
                    try {
                        mAudioPlayer.play(getActivity(), R.raw.note_g);
                    } catch (Exception ex) { /* Do nothing */ }

                    // If no winner yet, let the human make a move
                    int winner = mGame.checkForWinner();
                    if (winner == 0) {
                        mTurn = 'X';
                        updateInfoText(R.string.turn_human);
                    } else endGame(winner);
                }, 1000);

            } else if (mGame.setMove('O', location)) {
                // In two-player mode 'O' is placed at once, like 'X' below, and the caller checks
                // for a winner.
                mTurn = 'X';
                // O player move
                mBoardView.placeMove(location);
                mAudioPlayer.play(getActivity(), R.raw.note_g);
            } else return false;
        } else {
            // A rejected X move leaves mTurn unchanged, so the same player touches again.
            if (mGame.setMove('X', location)) {
                mTurn = 'O';
                // X player move
                mBoardView.placeMove(location);
                mAudioPlayer.play(getActivity(), R.raw.note_e);
            } else return false;
        }
        return true;
    }

    /**
     * Winner code 1 is a tie, 2 is X (the human), and any other nonzero value is O (the computer).
     */
    private void endGame(int winner) {
        // When detached, nothing is counted and the button stays hidden; only a log line is
        // written.
        if (getActivity() == null)
            Log.d("TTT", "Activity is null in endGame!!!");
        else {
            if (winner == 1) {
                mTies++;
                // The count rises at once, but the label changes after 500 ms for a tie and 2000
                // ms for a win.
                displayWin(mTieScoreTextView, mTies, 500);
                updateInfoText(R.string.victory_tie);
                mAudioPlayer.play(getActivity(), R.raw.tie);
            } else if (winner == 2) {
                mHumanWins++;
                displayWin(mHumanScoreTextView, mHumanWins, 2000);
                if (mTwoPlayers) updateInfoText(R.string.victory_x);
                else updateInfoText(getRandomMessage(R.array.list_victory_messages));
                mAudioPlayer.play(getActivity(), R.raw.cheer);
                // Only wins highlight the winning line.
                mBoardView.showWinningMove();
            } else {
                mComputerWins++;
                displayWin(mComputerScoreTextView, mComputerWins, 2000);
                if (mTwoPlayers) updateInfoText(R.string.victory_o);
                else updateInfoText(getRandomMessage(R.array.list_defeated_messages));
                mAudioPlayer.play(getActivity(), R.raw.lose);
                mBoardView.showWinningMove();
            }
            // Shown for every outcome, so the player can start again without the menu.
            newGameButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts an update of the score label after delay ms. The activity is read when the post runs;
     * if it is gone, the text still changes without the red flash.
     */
    private void displayWin(TextView view, int wins, int delay) {
        new Handler().postDelayed(() -> {
            view.setText(String.valueOf(wins));

            Activity activity = getActivity();
            if (activity != null) {
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.wins_animation);
                view.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        view.setTextColor(Color.RED);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        view.setTextColor(ContextCompat.getColor(activity, R.color.colorScoreText));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
            }
        }, delay);
    }

    /**
     * Picks a uniform random entry. getResources throws IllegalStateException once the fragment is
     * detached, in which case a fixed string is returned.
     */
    private String getRandomMessage(int id) {
        try {
            String[] possibleMessages = getResources().getStringArray(id);
            return possibleMessages[mRand.nextInt(possibleMessages.length)];
        } catch (IllegalStateException ex) { return "Arg!"; }
    }

    // Listen for touches on the board.
    private final View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        // Maps a touch to a cell and drives one turn. After a game ends, every touch does nothing.
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Lets accessibility services see the touch as a click.
            view.performClick();
            // Determine which cell was touched
            int col = (int) motionEvent.getX() / mBoardView.getBoardCellWidth();
            int row = (int) motionEvent.getY() / mBoardView.getBoardCellHeight();
            int pos = row * 3 + col;

            if (!mGame.isGameOver()) {
                // X's turn
                if (mTurn == 'X') {
                    // A rejected X move, such as one on an occupied cell, shows a funny image
                    // instead.
                    if (setMove('X', pos)) {
                        int winner = mGame.checkForWinner();
                        if (winner == 0) {
                            if (mTwoPlayers) updateInfoText(R.string.turn_o);
                            else {
                                updateInfoText(R.string.turn_computer);

                                int move = mGame.getComputerMove();
                                setMove('O', move);
                            }
                        } else endGame(winner);
                    } else showFunnyImage(row, col);
                }
                // O's turn
                else {
                    // In single-player mode an 'O' turn means the computer move is pending, so
                    // touches are ignored.
                    if (mTwoPlayers) {
                        if (setMove('O', pos)) {
                            int winner = mGame.checkForWinner();
                            if (winner == 0) updateInfoText(R.string.turn_x);
                            else endGame(winner);
                        } else showFunnyImage(row, col);
                    }
                }
            }
            return false;
        }
    };

    /**
     * Filled in onCreateView and read only by showFunnyImage.
     */
    private ArrayList<FunnyEffects> mFunnyEffects;
    private int mFunModeClicks = 0;
    /**
     * Number of taps on the message needed to toggle fun mode.
     */
    private final int FUN_MODE_CLICKS = 5;
    /**
     * Index of the next effect to show.
     */
    private int mFunnyEffectsIndex = 0;

    /**
     * Does nothing unless fun mode is on. The index wraps: with six effects, index 5 becomes 6,
     * which is not below 6, so it returns to 0.
     */
    private void showFunnyImage(int row, int column) {
        if (mBoardView.isFunMode()) {
            mBoardView.showFunnyImage(mFunnyEffects.get(mFunnyEffectsIndex).bitmap, row, column);
            mAudioPlayer.play(getActivity(), mFunnyEffects.get(mFunnyEffectsIndex).soundId);
            mFunnyEffectsIndex = ++mFunnyEffectsIndex >= mFunnyEffects.size() ? 0 : mFunnyEffectsIndex;
            // Hide the funny image after a short delay
            new Handler().postDelayed(() -> {
                // The post can run after the view is torn down, so the reference is checked.
                if (mBoardView != null) mBoardView.hideFunnyImage();
            }, 1200);
        }
    }

    /**
     * Pairs an image with the raw sound resource that plays with it.
     */
    private static class FunnyEffects {
        public Bitmap bitmap;
        public int soundId;

        public FunnyEffects(Bitmap bitmap, int soundId) {
            this.bitmap = bitmap;
            this.soundId = soundId;
        }
    }
}
