/*
 * Single callback that is told when the transition animation has finished.
 */
package com.jaltetix.transition;

public interface TransitionCallback {
        void onTransitionEnd();
    }
