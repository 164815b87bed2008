/*
 * A Robolectric shadow for Scroller that moves the paused system clock on before each step of an
 * unfinished scroll, then runs the real computeScrollOffset, so a scroll reaches its end after a
 * bounded number of calls.
 */
package com.mg.werewolfandroid;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.Scroller;

import java.time.Duration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Lets a running Scroller animation see time pass: each step of a running scroll moves the paused clock on by one
 * 16 ms frame, as the screen would between two steps. Views that post themselves again until their Scroller has
 * finished (the pull-to-refresh header of PtrFrameLayout) would otherwise keep the paused main looper busy forever.
 * Registered for every test in robolectric.properties.
 */
@Implements(Scroller.class)
public class FrameScroller {

    /**
     * The Scroller being shadowed; its own code still computes the position.
     */
    @RealObject
    private Scroller real;

    @Implementation
    protected boolean computeScrollOffset() {
        // A finished scroller leaves the clock alone, so idle views make no time pass.
        if (!real.isFinished()) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        }
        // Calls the Scroller's own method through the reflector; calling
        // real.computeScrollOffset() would come back into this shadow and recurse.
        return reflector(ScrollerReflector.class, real).computeScrollOffset();
    }

    @ForType(Scroller.class)
    interface ScrollerReflector {
        @Direct
        boolean computeScrollOffset();
    }
}
