package com.solvonex.mowen.receiptmanager.animation;

import android.transition.TransitionValues;
import android.view.View;

/**
 * Enter transition of the add screen's container: grows it from the add button's circle into a
 * rounded rectangle of the given colour and corner radius.
 */
public final class CornerTransition extends MorphTransition {
    private final int cornerRadius;

    public CornerTransition(int color, int cornerRadius) {
        super(color);
        this.cornerRadius = cornerRadius;
    }

    @Override
    MorphDrawable startBackground(View view, TransitionValues startValues) {
        return new MorphDrawable(color, halfHeight(startValues));
    }

    @Override
    float endRadius(TransitionValues endValues) {
        return cornerRadius;
    }
}
