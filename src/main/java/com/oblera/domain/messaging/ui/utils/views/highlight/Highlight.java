package com.oblera.domain.messaging.ui.utils.views.highlight;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small tooltip shown next to a view, in a PopupWindow. Its text and look come from the style
 * given with {@link Builder#withStyleId(int)} (a TextAppearance-like style that sets
 * android:text).
 */
public final class Highlight {

    /**
     * Sides of the anchor the highlight can be shown on.
     */
    public static final int GRAVITY_LEFT = 0;
    public static final int GRAVITY_RIGHT = 1;
    public static final int GRAVITY_TOP = 2;
    public static final int GRAVITY_BOTTOM = 3;

    private Highlight() {
    }

    public static HighlightView make(@NonNull Context context, @NonNull Builder builder) {
        return new HighlightView(context, builder);
    }

    public interface Callback {
        /**
         * @param isCurrent true when the shown highlight closes (not an older one)
         * @param forced    true when it was closed by code rather than by a touch
         */
        void onHighlightClose(HighlightView highlightView, boolean isCurrent, boolean forced);
    }

    public static final class Builder {
        View anchor;
        int gravity = GRAVITY_TOP;
        ClosePolicy closePolicy = ClosePolicy.TOUCH_INSIDE_NO_CONSUME;
        long showDuration;
        int styleId;
        @Nullable HighlightAnimationBuilder animation;
        @Nullable Callback callback;

        public Builder anchor(@NonNull View anchor, int gravity) {
            this.anchor = anchor;
            this.gravity = gravity;
            return this;
        }

        /**
         * @param showDuration milliseconds before it closes by itself; 0 keeps it open
         */
        public Builder closePolicy(@NonNull ClosePolicy closePolicy, long showDuration) {
            this.closePolicy = closePolicy;
            this.showDuration = showDuration;
            return this;
        }

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder floatingAnimation(@Nullable HighlightAnimationBuilder animation) {
            this.animation = animation;
            return this;
        }

        public Builder withCallback(@Nullable Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder build() {
            if (anchor == null) {
                throw new IllegalStateException("A highlight needs an anchor view");
            }
            return this;
        }
    }

    public static final class HighlightView {
        private final Builder builder;
        private final PopupWindow popupWindow;
        private final TextView content;
        @Nullable private ValueAnimator floating;
        private boolean attached = true;
        private final Runnable closeTask = () -> close(true);

        HighlightView(Context context, Builder builder) {
            this.builder = builder;
            content = new TextView(context, null, 0, builder.styleId);
            popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popupWindow.setOutsideTouchable(false);
            content.setOnTouchListener((view, event) -> {
                if (builder.closePolicy.closeOnTouchInside) {
                    close(false);
                }
                return builder.closePolicy.consume;
            });
        }

        public void show() {
            final View anchor = builder.anchor;
            if (!attached || anchor.getWindowToken() == null || popupWindow.isShowing()) {
                return;
            }
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            final int width = content.getMeasuredWidth();
            final int height = content.getMeasuredHeight();
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int x = location[0] + (anchor.getWidth() - width) / 2;
            int y = location[1] + (anchor.getHeight() - height) / 2;
            switch (builder.gravity) {
                case GRAVITY_LEFT:
                    x = location[0] - width;
                    break;
                case GRAVITY_RIGHT:
                    x = location[0] + anchor.getWidth();
                    break;
                case GRAVITY_BOTTOM:
                    y = location[1] + anchor.getHeight();
                    break;
                default:
                    y = location[1] - height;
                    break;
            }
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
            if (builder.animation != null) {
                floating = ObjectAnimator.ofFloat(content, View.TRANSLATION_Y, 0, -builder.animation.radius);
                floating.setDuration(builder.animation.duration);
                floating.setRepeatCount(ValueAnimator.INFINITE);
                floating.setRepeatMode(ValueAnimator.REVERSE);
                floating.start();
            }
            if (builder.showDuration > 0) {
                content.postDelayed(closeTask, builder.showDuration);
            }
        }

        public boolean isAttached() {
            return attached;
        }

        public boolean isShown() {
            return popupWindow.isShowing();
        }

        /**
         * Closes it as if the user had, telling the callback.
         */
        public void closeByUser() {
            close(true);
        }

        /**
         * Takes it off the screen for good, without telling the callback.
         */
        public void remove() {
            dismiss();
            attached = false;
        }

        private void close(boolean forced) {
            if (!popupWindow.isShowing()) {
                return;
            }
            dismiss();
            if (builder.callback != null) {
                builder.callback.onHighlightClose(this, true, forced);
            }
        }

        private void dismiss() {
            content.removeCallbacks(closeTask);
            if (floating != null) {
                floating.cancel();
                floating = null;
            }
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }
}
