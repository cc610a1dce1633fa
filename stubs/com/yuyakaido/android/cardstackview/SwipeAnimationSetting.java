// Replaces the card-stack library (not served by any registry here): where and how swipe() sends
// the top card.
package com.yuyakaido.android.cardstackview;

import android.view.animation.AccelerateInterpolator;

public class SwipeAnimationSetting extends AnimationSetting {
    private SwipeAnimationSetting(Builder builder) {
        super(builder);
    }

    public static class Builder extends AnimationSetting.Builder<SwipeAnimationSetting> {
        public Builder() {
            super(Direction.Right, new AccelerateInterpolator());
        }

        @Override
        public SwipeAnimationSetting build() {
            return new SwipeAnimationSetting(this);
        }
    }
}
