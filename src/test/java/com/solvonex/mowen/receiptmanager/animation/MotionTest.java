/*
 * Checks the add screen's two shared-element transitions on a running CodeAdderActivity. Each step
 * lays the container out by hand, captures start and end bounds, runs the animator to its end and
 * reads the MorphDrawable left as the container's background. Enter must finish in the accent
 * colour with the dialog_corners radius, and return must finish as a circle.
 */
package com.solvonex.mowen.receiptmanager.animation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.os.Looper;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.solvonex.mowen.receiptmanager.R;
import com.solvonex.mowen.receiptmanager.ui.CodeAdderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MotionTest {
    private static TransitionValues bounds(Transition transition, View view, int left, int top, int size, boolean start) {
        // Height is twice the width, so halfHeight of these bounds equals size: for size 56 the
        // view is 56 by 112 and the circle radius is 56.
        view.layout(left, top, left + size, top + size * 2);
        TransitionValues values = new TransitionValues(view);
        if (start) {
            transition.captureStartValues(values);
        } else {
            transition.captureEndValues(values);
        }
        return values;
    }

    private static MorphDrawable run(Transition transition, View view, TransitionValues start, TransitionValues end) {
        Animator animator = transition.createAnimator((ViewGroup) view.getParent(), start, end);
        animator.start();
        // Advances the main looper's clock by two seconds so the animators reach their end values
        // before the drawable is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return (MorphDrawable) view.getBackground();
    }

    @Test
    public void theAddScreenGrowsIntoARoundedCardAndShrinksBackIntoACircle() {
        CodeAdderActivity adder = Robolectric.setupActivity(CodeAdderActivity.class);
        View container = adder.findViewById(R.id.adder_container);
        int color = ContextCompat.getColor(adder, R.color.accent_app);
        Transition enter = adder.getWindow().getSharedElementEnterTransition();
        Transition back = adder.getWindow().getSharedElementReturnTransition();

        // Goes from a 56-wide spot at (400, 700) to a 400 by 800 card at the origin.
        MorphDrawable card = run(enter, container, bounds(enter, container, 400, 700, 56, true), bounds(enter, container, 0, 0, 400, false));
        assertEquals(color, MorphDrawable.getColorProperty().get(card));
        assertEquals(adder.getResources().getDimensionPixelSize(R.dimen.dialog_corners), MorphDrawable.getCornerRadius(card), 0.01f);

        MorphDrawable circle = run(back, container, bounds(back, container, 0, 0, 400, true), bounds(back, container, 400, 700, 56, false));
        assertEquals(56f, MorphDrawable.getCornerRadius(circle), 0.01f);
    }
}
