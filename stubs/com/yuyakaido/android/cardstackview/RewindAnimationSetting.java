// Replaces the card-stack library (not served by any registry here): from where and how rewind()
// brings back the last swiped card.
package com.yuyakaido.android.cardstackview;

import android.view.animation.DecelerateInterpolator;

public class RewindAnimationSetting extends AnimationSetting {
    private RewindAnimationSetting(Builder builder) {
        super(builder);
    }

    public static class Builder extends AnimationSetting.Builder<RewindAnimationSetting> {
        public Builder() {
            super(Direction.Bottom, new DecelerateInterpolator());
        }

        @Override
        public RewindAnimationSetting build() {
            return new RewindAnimationSetting(this);
        }
    }
}
