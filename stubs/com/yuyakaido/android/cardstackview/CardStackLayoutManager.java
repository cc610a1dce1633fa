// Replaces the card-stack library (not served by any registry here): lays the cards out as a stack
// from topPosition on, swipes and rewinds the top card, and lets it be dragged off by hand.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * scrollToPosition is not overridden, so it leaves topPosition alone, unlike the library's
 * manager.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private final CardStackListener listener;
    private int topPosition = 0;
    private int visibleCount = 3;
    private float translationInterval = 8.0f;
    private float scaleInterval = 0.95f;
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20.0f;
    private List<Direction> directions = Direction.HORIZONTAL;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();
    private RewindAnimationSetting rewindAnimationSetting = new RewindAnimationSetting.Builder().build();
    /** While the top card is dragged or animated, layout leaves its place alone. */
    private boolean dragging;
    private boolean animating;
    private boolean rewinding;
    /** The last position reported to onCardAppeared. */
    private int appeared = -1;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener;
    }

    public int getTopPosition() {
        return topPosition;
    }

    /** None, the only stacking here: the cards lie straight behind the top one. */
    public void setStackFrom(StackFrom stackFrom) {
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
    }

    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
    }

    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    public void setMaxDegree(float maxDegree) {
        this.maxDegree = maxDegree;
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    /** AutomaticAndManual, the only method here: swipe() and dragging both swipe. */
    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
        this.swipeAnimationSetting = swipeAnimationSetting;
    }

    public void setRewindAnimationSetting(RewindAnimationSetting rewindAnimationSetting) {
        this.rewindAnimationSetting = rewindAnimationSetting;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // Back to front, so the top card is drawn last, in front of the others.
        for (int i = Math.min(topPosition + visibleCount, state.getItemCount()) - 1; i >= topPosition; i--) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecoratedWithMargins(view, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            int behind = i - topPosition;
            float scale = 1 - behind * (1 - scaleInterval);
            view.setScaleX(scale);
            view.setScaleY(scale);
            if (behind > 0 || !(dragging || animating)) {
                view.setTranslationX(0);
                view.setTranslationY(behind * translationInterval * view.getResources().getDisplayMetrics().density);
                view.setRotation(0);
            }
        }
        View top = findViewByPosition(topPosition);
        if (rewinding && top != null) {
            rewinding = false;
            Direction from = rewindAnimationSetting.direction;
            if (isHorizontal(from)) {
                top.setTranslationX(sign(from) * getWidth());
            } else {
                top.setTranslationY(sign(from) * getHeight());
            }
            animate(top, rewindAnimationSetting.duration, rewindAnimationSetting.interpolator)
                    .translationX(0).translationY(0).withEndAction(() -> animating = false);
            listener.onCardRewound();
        }
        reportAppeared();
    }

    void swipe() {
        if (!animating) {
            send(swipeAnimationSetting.direction, swipeAnimationSetting.duration, swipeAnimationSetting.interpolator);
        }
    }

    void rewind() {
        if (topPosition > 0 && !animating) {
            topPosition--;
            rewinding = true;
            requestLayout();
        }
    }

    /** Sends the top card off in the direction; once it is gone the next card is on top. */
    private void send(Direction direction, int duration, Interpolator interpolator) {
        View top = findViewByPosition(topPosition);
        if (top == null) {
            return;
        }
        int position = topPosition;
        ViewPropertyAnimator animator = animate(top, duration, interpolator).withEndAction(() -> {
            animating = false;
            topPosition = position + 1;
            listener.onCardDisappeared(top, position);
            listener.onCardSwiped(direction);
            requestLayout();
            reportAppeared();
        });
        if (isHorizontal(direction)) {
            animator.translationX(sign(direction) * getWidth() * 1.5f).rotation(sign(direction) * maxDegree);
        } else {
            animator.translationY(sign(direction) * getHeight() * 1.5f);
        }
    }

    private ViewPropertyAnimator animate(View view, int duration, Interpolator interpolator) {
        animating = true;
        return view.animate().setDuration(duration).setInterpolator(interpolator);
    }

    private void reportAppeared() {
        View top = findViewByPosition(topPosition);
        if (top != null && appeared != topPosition) {
            appeared = topPosition;
            listener.onCardAppeared(top, topPosition);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScrollHorizontal && !animating && topPosition < getItemCount();
    }

    @Override
    public boolean canScrollVertically() {
        return canScrollVertical && !animating && topPosition < getItemCount();
    }

    /** A drag scrolls the list: the top card follows the finger and tilts. */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drag(-dx, 0);
        return dx;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drag(0, -dy);
        return dy;
    }

    private void drag(float dx, float dy) {
        View top = findViewByPosition(topPosition);
        if (top == null) {
            return;
        }
        dragging = true;
        top.setTranslationX(top.getTranslationX() + dx);
        top.setTranslationY(top.getTranslationY() + dy);
        top.setRotation(maxDegree * Math.max(-1, Math.min(1, top.getTranslationX() / getWidth())));
        listener.onCardDragging(direction(top), ratio(top));
    }

    /** On release: past the threshold in an allowed direction the card is swiped, else it springs back. */
    @Override
    public void onScrollStateChanged(int state) {
        View top = findViewByPosition(topPosition);
        if (state != RecyclerView.SCROLL_STATE_IDLE || !dragging || top == null) {
            return;
        }
        dragging = false;
        Direction direction = direction(top);
        if (ratio(top) >= swipeThreshold && directions.contains(direction)) {
            send(direction, swipeAnimationSetting.duration, swipeAnimationSetting.interpolator);
        } else {
            animate(top, 200, new DecelerateInterpolator()).translationX(0).translationY(0).rotation(0)
                    .withEndAction(() -> {
                        animating = false;
                        listener.onCardCanceled();
                    });
        }
    }

    private Direction direction(View top) {
        float x = top.getTranslationX();
        float y = top.getTranslationY();
        if (Math.abs(x) >= Math.abs(y)) {
            return x < 0 ? Direction.Left : Direction.Right;
        }
        return y < 0 ? Direction.Top : Direction.Bottom;
    }

    private float ratio(View top) {
        float ratio = isHorizontal(direction(top))
                ? Math.abs(top.getTranslationX()) / getWidth()
                : Math.abs(top.getTranslationY()) / getHeight();
        return Math.min(ratio, 1f);
    }

    private static boolean isHorizontal(Direction direction) {
        return direction == Direction.Left || direction == Direction.Right;
    }

    private static float sign(Direction direction) {
        return direction == Direction.Left || direction == Direction.Top ? -1f : 1f;
    }
}
