// Replaces the card-stack library (not served by any registry here): a RecyclerView whose
// CardStackLayoutManager stacks the cards.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackView extends RecyclerView {
    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void swipe() {
        ((CardStackLayoutManager) getLayoutManager()).swipe();
    }

    public void rewind() {
        ((CardStackLayoutManager) getLayoutManager()).rewind();
    }
}
