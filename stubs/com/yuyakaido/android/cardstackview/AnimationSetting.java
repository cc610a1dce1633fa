// Replaces the card-stack library (not served by any registry here): how a swipe or a rewind
// animates.
package com.yuyakaido.android.cardstackview;

import android.view.animation.Interpolator;

/**
 * Holds direction, duration and interpolator without getters, unlike the library's
 * AnimationSetting interface, which declares getDirection, getDuration and getInterpolator.
 */
public abstract class AnimationSetting {
    final Direction direction;
    final int duration;
    final Interpolator interpolator;

    AnimationSetting(Builder<?> builder) {
        direction = builder.direction;
        duration = builder.duration;
        interpolator = builder.interpolator;
    }

    public abstract static class Builder<S extends AnimationSetting> {
        private Direction direction;
        private int duration = 200;
        private Interpolator interpolator;

        Builder(Direction direction, Interpolator interpolator) {
            this.direction = direction;
            this.interpolator = interpolator;
        }

        public Builder<S> setDirection(Direction direction) {
            this.direction = direction;
            return this;
        }

        public Builder<S> setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder<S> setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public abstract S build();
    }
}
