package com.solvonex.mowen.receiptmanager.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.transition.ChangeBounds;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;

/**
 * Return transition of the add screen's container: moves its bounds like ChangeBounds and morphs its
 * MorphDrawable background back into a circle of the given colour.
 */
public class MorphTransition extends ChangeBounds {
    final int color;

    public MorphTransition(int color) {
        this.color = color;
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        Animator changeBounds = super.createAnimator(sceneRoot, startValues, endValues);
        if (changeBounds == null) {
            return null;
        }
        View view = endValues.view;
        MorphDrawable background = startBackground(view, startValues);
        view.setBackground(background);
        AnimatorSet morph = new AnimatorSet();
        morph.playTogether(changeBounds,
                ObjectAnimator.ofArgb(background, MorphDrawable.getColorProperty(), color),
                ObjectAnimator.ofFloat(background, MorphDrawable.getCornerRadiusProperty(), endRadius(endValues)));
        return morph;
    }

    /** Starts from the rounded rectangle the container shows. */
    MorphDrawable startBackground(View view, TransitionValues startValues) {
        return view.getBackground() instanceof MorphDrawable ? (MorphDrawable) view.getBackground() : new MorphDrawable(color, 0f);
    }

    /** Ends as a circle. */
    float endRadius(TransitionValues endValues) {
        return halfHeight(endValues);
    }

    static float halfHeight(TransitionValues values) {
        return ((Rect) values.values.get("android:changeBounds:bounds")).height() / 2f;
    }
}
