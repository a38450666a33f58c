/*
 * Draws a three-by-three tic-tac-toe grid and the marks of a TicTacToeGame, either as stroked X
 * lines and O circles or, in fun mode, as bitmaps. onSizeChanged derives the cell sizes that every
 * draw helper uses, so nothing is laid out sensibly until the view has a size. After setGame,
 * callers trigger animations: placeMove grows the newest mark into place and showWinningMove
 * pulses the winning cells. Each animator invalidates the view on every frame, so onDraw reads its
 * current value. One Paint and one Rect are reused across all draws.
 */
package com.synelix.noadstictactoe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

public class BoardView extends View {
    /**
     * Unused; the grid stroke is derived from the board width instead.
     */
    private final int BOARD_GRID_WIDTH = 20;
    /**
     * A third of the view height, truncated by integer division.
     */
    private int mBoardCellHeight;
    private int mBoardCellWidth;
    private int mBoardColor;
    private int mBoardHeight;
    private int mBoardWidth;
    /**
     * Drawn in fun mode for any occupant other than PLAYER_X.
     */
    private Bitmap mComputerBitmap;
    private Bitmap mFunnyBitmap;
    /**
     * Row and col of -1 mean no funny image, since onDraw never produces a negative row or col.
     */
    private int mFunnyCol;
    private int mFunnyRow;
    private TicTacToeGame mGame;
    private boolean mFunMode = false;
    private Bitmap mHumanBitmap;
    private ValueAnimator mMoveAnimator;
    /**
     * Board index of the last placed move; only that cell uses the move animator's value.
     */
    private int mMoveIndex;
    private int mOColor;
    private Paint mPaint;
    /**
     * Reused for every mark so onDraw allocates nothing; each helper overwrites all four edges
     * before drawing.
     */
    private Rect mPlayerRect;
    private ValueAnimator mWinAnimator;
    /**
     * Stays 0 until setXColor is called.
     */
    private int mXColor;

    public BoardView(Context context) {
        super(context);
        initialize();
    }

    public BoardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize();
    }

    public BoardView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initialize();
    }

    /**
     * Called from every constructor, so all three creation paths share the same setup.
     */
    public void initialize() {
        // Anti-aliasing smooths the diagonal X strokes and circles.
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mBoardColor = ContextCompat.getColor(getContext(), R.color.colorBoard);
        this.mHumanBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ethan);
        this.mComputerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.braden);
        this.mFunnyRow = -1;
        this.mFunnyCol = -1;
        this.mPlayerRect = new Rect();
    }

    /**
     * The bitmap replaces the mark in that cell only while fun mode is on.
     */
    public void showFunnyImage(Bitmap bitmap, int row, int col) {
        this.mFunnyBitmap = bitmap;
        this.mFunnyRow = row;
        this.mFunnyCol = col;
        invalidate();
    }

    public void hideFunnyImage() {
        this.mFunnyRow = -1;
        this.mFunnyCol = -1;
        invalidate();
    }

    /**
     * Does not invalidate, so the new game shows on the next redraw.
     */
    public void setGame(TicTacToeGame game) {
        this.mGame = game;
    }

    public int getBoardWidth() {
        return this.mBoardWidth;
    }

    public int getBoardHeight() {
        return this.mBoardHeight;
    }

    public int getBoardCellWidth() {
        return this.mBoardCellWidth;
    }

    public int getBoardCellHeight() {
        return this.mBoardCellHeight;
    }

    /**
     * Color setters do not invalidate either; the change appears on the next draw.
     */
    public void setBoardColor(int newColor) {
        this.mBoardColor = newColor;
    }

    public int getBoardColor() {
        return this.mBoardColor;
    }

    public void setXColor(int newColor) {
        this.mXColor = newColor;
    }

    public int getXColor() {
        return this.mXColor;
    }

    public void setOColor(int newColor) {
        this.mOColor = newColor;
    }

    public int getOColor() {
        return this.mOColor;
    }

    public boolean isFunMode() {
        return this.mFunMode;
    }

    public void setFunMode(boolean funMode) {
        this.mFunMode = funMode;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.mBoardHeight = h;
        this.mBoardWidth = w;
        this.mBoardCellWidth = this.mBoardWidth / 3;
        this.mBoardCellHeight = this.mBoardHeight / 3;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBoard(canvas);
        // Without a game only the grid lines are drawn.
        if (this.mGame != null) {
            for (int i = 0; i < TicTacToeGame.BOARD_SIZE; i++) {
                char player = this.mGame.getBoardOccupant(i);
                if (player != TicTacToeGame.OPEN_SPOT) {
                    // Board index maps row-major, e.g. index 5 gives row 1, col 2.
                    int col = i % 3;
                    int row = i / 3;
                    if (!this.mFunMode) {
                        drawPlayer(canvas, player, row, col, i);
                    } else if (this.mFunnyRow == row && this.mFunnyCol == col) {
                        drawFunnyImage(canvas, row, col);
                    } else {
                        drawPlayerImage(canvas, player, row, col, i);
                    }
                }
            }
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void showWinningMove() {
        // The value runs 0 to 10 over 400 ms and back; a repeat count of 3 with REVERSE makes four
        // passes, about 1.6 s, ending at 0.
        this.mWinAnimator = ValueAnimator.ofInt(0, 10);
        this.mWinAnimator.setDuration(400);
        this.mWinAnimator.setInterpolator(new LinearInterpolator());
        this.mWinAnimator.addUpdateListener(animation -> invalidate());
        this.mWinAnimator.setRepeatCount(3);
        this.mWinAnimator.setRepeatMode(ValueAnimator.REVERSE);
        this.mWinAnimator.start();
    }

    public void placeMove(int moveIndex) {
        this.mMoveIndex = moveIndex;
        // The value rises from -10 to 0, slowing as it nears 0, so the new mark starts smaller and
        // settles at rest size after 300 ms.
        this.mMoveAnimator = ValueAnimator.ofInt(-10, 0);
        this.mMoveAnimator.setDuration(300);
        this.mMoveAnimator.setInterpolator(new DecelerateInterpolator());
        this.mMoveAnimator.addUpdateListener(animation -> invalidate());
        this.mMoveAnimator.start();
    }

    private void drawBoard(Canvas canvas) {
        this.mPaint.setColor(this.mBoardColor);
        this.mPaint.setStyle(Paint.Style.STROKE);
        // Stroke scales with the board, e.g. a 1050 px wide board gets 30 px lines; the lines sit
        // on the cell boundaries.
        this.mPaint.setStrokeWidth(this.mBoardWidth / 35.0f);
        canvas.drawLine(this.mBoardCellWidth, 0.0f, this.mBoardCellWidth, this.mBoardHeight, this.mPaint);
        canvas.drawLine(this.mBoardCellWidth * 2, 0.0f, this.mBoardCellWidth * 2, this.mBoardHeight, this.mPaint);
        canvas.drawLine(0.0f, this.mBoardCellHeight, this.mBoardWidth, this.mBoardCellHeight, this.mPaint);
        canvas.drawLine(0.0f, this.mBoardCellHeight * 2, this.mBoardWidth, this.mBoardCellHeight * 2, this.mPaint);
    }

    private void drawFunnyImage(Canvas canvas, int row, int col) {
        // A fixed 40 px inset on every side, e.g. 360 px cells give a 280 px image.
        this.mPlayerRect.left = (this.mBoardCellWidth * col) + 40;
        this.mPlayerRect.top = (this.mBoardCellHeight * row) + 40;
        this.mPlayerRect.right = (this.mPlayerRect.left + this.mBoardCellWidth) - 80;
        this.mPlayerRect.bottom = (this.mPlayerRect.top + this.mBoardCellHeight) - 80;
        canvas.drawBitmap(this.mFunnyBitmap, null, this.mPlayerRect, null);
    }

    private void drawPlayerImage(Canvas canvas, char player, int row, int col, int moveIdx) {
        int delta = 0;
        // While the win pulse runs it takes precedence over the move animation, and only cells
        // listed in getWinIndexes get a delta.
        if (this.mWinAnimator != null && this.mWinAnimator.isRunning()) {
            for (int idx : this.mGame.getWinIndexes()) {
                if (idx == moveIdx) {
                    delta = (int) this.mWinAnimator.getAnimatedValue();
                }
            }
        } else if (this.mMoveAnimator != null && moveIdx == this.mMoveIndex) {
            delta = (int) this.mMoveAnimator.getAnimatedValue();
        }
        // The win pulse drops pad from 40 to 30, enlarging the image; the move animation starts
        // pad at 50 and eases to 40.
        int pad = 40 - delta;
        this.mPlayerRect.left = (this.mBoardCellWidth * col) + pad;
        this.mPlayerRect.top = (this.mBoardCellHeight * row) + pad;
        // Subtracting pad twice from left plus cell width leaves an equal margin on both sides,
        // e.g. 360 px cells with pad 40 give a 280 px image.
        this.mPlayerRect.right = ((this.mPlayerRect.left + this.mBoardCellWidth) - pad) - pad;
        this.mPlayerRect.bottom = ((this.mPlayerRect.top + this.mBoardCellHeight) - pad) - pad;
        canvas.drawBitmap(player == TicTacToeGame.PLAYER_X ? this.mHumanBitmap : this.mComputerBitmap, null, this.mPlayerRect, null);
    }

    private void drawPlayer(Canvas canvas, char player, int row, int col, int moveIdx) {
        int delta = 0;
        if (this.mWinAnimator != null && this.mWinAnimator.isRunning()) {
            for (int idx : this.mGame.getWinIndexes()) {
                if (idx == moveIdx) {
                    delta = (int) this.mWinAnimator.getAnimatedValue();
                }
            }
        } else if (this.mMoveAnimator != null && moveIdx == this.mMoveIndex) {
            delta = (int) this.mMoveAnimator.getAnimatedValue();
        }
        // The rect keeps a 20 px margin on each side of the cell; the X inset and O radius below
        // are measured from it.
        this.mPlayerRect.left = (this.mBoardCellWidth * col) + 20;
        this.mPlayerRect.top = (this.mBoardCellHeight * row) + 20;
        this.mPlayerRect.right = (this.mPlayerRect.left + this.mBoardCellWidth) - 40;
        this.mPlayerRect.bottom = (this.mPlayerRect.top + this.mBoardCellHeight) - 40;
        this.mPaint.setStyle(Paint.Style.STROKE);
        // Mark strokes are a twentieth of the board width, thicker than the grid's thirty-fifth.
        this.mPaint.setStrokeWidth(this.mBoardWidth / 20.0f);
        if (player == TicTacToeGame.PLAYER_X) {
            this.mPaint.setColor(this.mXColor);
            // A larger delta shrinks the inset and lengthens both diagonals: the win pulse takes
            // pad from 50 down to 40, and a new move starts at 60.
            int pad = 50 - delta;
            canvas.drawLine(this.mPlayerRect.left + pad, this.mPlayerRect.top + pad, this.mPlayerRect.right - pad, this.mPlayerRect.bottom - pad, this.mPaint);
            canvas.drawLine(this.mPlayerRect.right - pad, this.mPlayerRect.top + pad, this.mPlayerRect.left + pad, this.mPlayerRect.bottom - pad, this.mPaint);
            return;
        }
        this.mPaint.setColor(this.mOColor);
        // setColor takes the color's own alpha, so this forces the circle fully opaque whatever
        // mOColor holds.
        this.mPaint.setAlpha(255);
        // Radius is half a cell minus 80 plus delta, e.g. 360 px cells give 100 px, up to 110 in
        // the win pulse and starting at 90 for a new move.
        canvas.drawCircle(this.mPlayerRect.centerX(), this.mPlayerRect.centerY(), ((this.mBoardCellWidth / 2) - 80) + delta, this.mPaint);
    }
}
