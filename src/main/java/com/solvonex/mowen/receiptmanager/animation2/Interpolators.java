/*
 * Supplies one shared fast-out-slow-in interpolator, loaded on first request, and two abstract
 * Property bases for animating float or int values. The Property bases take the boxed value that
 * Property.set receives and hand it to an abstract setter with a primitive parameter, so
 * subclasses only write that setter.
 */
package com.solvonex.mowen.receiptmanager.animation2;

import a.d.b.c;

import android.content.Context;
import android.util.Property;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public final class Interpolators {
    public static final Interpolators INSTANCE = new Interpolators();
    private static Interpolator interpolator;

    private Interpolators() {
    }

    // Lazily loads the shared fast-out-slow-in interpolator.
    public static Interpolator getFastOutSlowInInterpolator(Context context) {
        c.b(context, "context");
        // The outer check skips the lock once the interpolator exists. The inner check stops a
        // second thread that also saw null from loading it again.
        if (interpolator == null) {
            synchronized (Interpolators.class) {
                if (interpolator == null) {
                    // The first caller's context loads the interpolator, and every later caller
                    // gets that same instance whatever context it passes.
                    interpolator = AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_slow_in);
                }
            }
        }
        Interpolator result = interpolator;
        if (result == null) {
            c.a();
        }
        return result;
    }

    /**
     * Subclasses implement only setValue with a primitive float, and set unboxes the value before
     * calling it.
     */
    public static abstract class FloatProperty<T> extends Property<T, Float> {
        public abstract void setValue(T t, float f);

        @Override
        public void set(T object, Float value) {
            if (value == null) {
                c.a();
            }
            setValue(object, value.floatValue());
        }

        protected FloatProperty(String name) {
            // Float.TYPE is the primitive float class, so the property reports float rather than
            // Float as its value type.
            super(Float.TYPE, name);
            c.b(name, "name");
        }
    }

    public static abstract class IntProperty<T> extends Property<T, Integer> {
        public abstract void setValue(T receiver, int value);

        @Override
        public void set(T object, Integer value) {
            if (value == null) {
                c.a();
            }
            setValue(object, value.intValue());
        }

        protected IntProperty(String name) {
            super(Integer.TYPE, name);
            c.b(name, "name");
        }
    }
}
