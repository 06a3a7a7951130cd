/*
 * Adds a fixed offset on a single side of every RecyclerView item, including the first and the
 * last. The other sides keep the values RecyclerView passed in.
 */
package com.syravo.xg.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of the given size on one side of every item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public enum Direction {LEFT, TOP, RIGHT, BOTTOM}

    private final int space;
    private final Direction direction;

    public SpaceItemDecoration(int space, Direction direction) {
        this.space = space;
        this.direction = direction;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (direction) {
            case LEFT:
                outRect.left = space;
                break;
            case TOP:
                outRect.top = space;
                break;
            case RIGHT:
                outRect.right = space;
                break;
            // BOTTOM reaches this default branch.
            default:
                outRect.bottom = space;
        }
    }
}
