// Replaces the card-stack library (not served by any registry here): the cards behind the top one
// are stacked straight behind it.
package com.yuyakaido.android.cardstackview;

/**
 * Only None here; the card-stack library also offers Top, Bottom, Left, Right and their
 * combinations.
 */
public enum StackFrom {
    None
}
