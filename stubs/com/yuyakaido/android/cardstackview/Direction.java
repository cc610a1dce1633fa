// Replaces the card-stack library (not served by any registry here): where a card goes.
package com.yuyakaido.android.cardstackview;

import java.util.Arrays;
import java.util.List;

public enum Direction {
    Left, Right, Top, Bottom;

    /**
     * Lacks the library's VERTICAL and FREEDOM lists.
     */
    public static final List<Direction> HORIZONTAL = Arrays.asList(Left, Right);
}
