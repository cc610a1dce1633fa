// Replaces the card-stack library (not served by any registry here): cards are swiped by swipe()
// and by dragging.
package com.yuyakaido.android.cardstackview;

/**
 * Only AutomaticAndManual here; the card-stack library also offers Automatic, Manual and None.
 */
public enum SwipeableMethod {
    AutomaticAndManual
}
