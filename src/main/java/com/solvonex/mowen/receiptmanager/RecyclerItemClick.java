/*
 * Turns taps on RecyclerView rows into item clicks. TouchListener feeds every intercepted touch
 * event to a GestureDetector. The detector's single-tap handler finds the child view under the tap
 * and passes that view, with its adapter position, to a ClickListener. The listener never
 * intercepts, so scrolling and the rows' own touch handling carry on as usual.
 */
package com.solvonex.mowen.receiptmanager;

import a.d.b.c;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerItemClick {
    public static final RecyclerItemClick instance = new RecyclerItemClick();

    private RecyclerItemClick() {
    }

    public static final class TouchListener implements RecyclerView.OnItemTouchListener {
        private final GestureDetector detector;

        @Override
        public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            c.b(rv, "rv");
            c.b(e, "e");
            this.detector.onTouchEvent(e);
            return false;
        }

        @Override
        public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
            c.b(rv, "rv");
            c.b(e, "e");
        }

        @Override
        public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        public interface ClickListener {
            void onItemClick(View view, int position);
        }

        public TouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            c.b(context, "context");
            c.b(recyclerView, "recyclerView");
            c.b(clickListener, "clickListener");
            this.detector = new GestureDetector(context, (GestureDetector.OnGestureListener) new GestureDetector.SimpleOnGestureListener() {
                @Override
                public final boolean onSingleTapUp(MotionEvent e) {
                    c.b(e, "e");
                    // Coordinates are relative to the RecyclerView. A tap in a gap between rows,
                    // or below the last row, finds no child and is dropped.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        // The position can be RecyclerView.NO_POSITION (-1) for a row whose item
                        // has already left the adapter.
                        clickListener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                    // True marks the tap as handled for the detector only; the touch listener
                    // itself still returns false.
                    return true;
                }

                // Long presses are detected but not reported to the listener
                @Override
                public final void onLongPress(MotionEvent e) {
                    c.b(e, "e");
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        recyclerView.getChildAdapterPosition(child);
                    }
                }
            });
        }
    }
}
