/*
 * Drawable that fills its bounds with a rounded rectangle whose colour and corner radius can be
 * animated. Two static Property objects expose the radius and the paint colour so that property
 * animators can drive them. Each setter invalidates the drawable, so the next frame uses the new
 * value. getOutline reports the same rounded rectangle, so shadows and outline clipping follow the
 * animated shape.
 */
package com.solvonex.mowen.receiptmanager.animation;

import a.d.b.c;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.Property;

import com.solvonex.mowen.receiptmanager.animation2.Interpolators;

public final class MorphDrawable extends Drawable {
    public static final Companion companion = new Companion((byte) 0);
    /**
     * Reads and writes go through the static accessors, which keep the invalidate call in one
     * place.
     */
    private static final Property<MorphDrawable, Float> cornerRadiusProperty = new Interpolators.FloatProperty("cornerRadius") {
        @Override
        public final void setValue(Object o, float f) {
            MorphDrawable morphDrawable = (MorphDrawable) o;
            c.b(morphDrawable, "object");
            MorphDrawable.setCornerRadius(morphDrawable, f);
        }

        @Override
        public final Object get(Object o) {
            MorphDrawable morphDrawable = (MorphDrawable) o;
            c.b(morphDrawable, "morphDrawable");
            return MorphDrawable.getCornerRadius(morphDrawable);
        }
    };
    private static final Property<MorphDrawable, Integer> colorProperty = new Interpolators.IntProperty("color") {
        @Override
        public final void setValue(Object o, int i) {
            MorphDrawable morphDrawable = (MorphDrawable) o;
            c.b(morphDrawable, "object");
            // The paint colour includes alpha, so this replaces any alpha set earlier through
            // setAlpha. For example, setAlpha(128) followed by an opaque animated colour ends up
            // opaque.
            morphDrawable.paint.setColor(i);
            morphDrawable.invalidateSelf();
        }

        @Override
        public final Object get(Object o) {
            MorphDrawable morphDrawable = (MorphDrawable) o;
            c.b(morphDrawable, "morphDrawable");
            return morphDrawable.paint.getColor();
        }
    };
    final Paint paint;
    private float cornerRadius;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public static final float getCornerRadius(MorphDrawable morphDrawable) {
        return morphDrawable.cornerRadius;
    }

    public static final Property getCornerRadiusProperty() {
        return cornerRadiusProperty;
    }

    public static final void setCornerRadius(MorphDrawable morphDrawable, float f) {
        // Without invalidateSelf, the view would keep showing the old radius until something else
        // triggers a redraw.
        morphDrawable.cornerRadius = f;
        morphDrawable.invalidateSelf();
    }

    public static final Property getColorProperty() {
        return colorProperty;
    }

    public MorphDrawable(int color, float cornerRadius) {
        this.cornerRadius = cornerRadius;
        // Anti-aliasing smooths the curved edges of the corners.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(color);
    }

    @Override
    public final void draw(Canvas canvas) {
        c.b(canvas, "canvas");
        // Bounds are read on each draw, so the shape follows later setBounds calls without keeping
        // any copy of them.
        float f = getBounds().left;
        float f2 = getBounds().top;
        float f3 = getBounds().right;
        float f4 = getBounds().bottom;
        // The same radius is used on both axes, which gives circular rather than elliptical
        // corners.
        float f5 = this.cornerRadius;
        canvas.drawRoundRect(f, f2, f3, f4, f5, f5, this.paint);
    }

    @Override
    public final void setAlpha(int i) {
        this.paint.setAlpha(i);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        // The rounded corners leave transparent pixels whatever the paint's alpha.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void getOutline(Outline outline) {
        c.b(outline, "outline");
        // Using the same bounds and radius as draw keeps elevation shadows and clipping matched to
        // the painted shape.
        outline.setRoundRect(getBounds(), this.cornerRadius);
    }
}
