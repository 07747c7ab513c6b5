package com.oblera.domain.messaging.ui.utils.views.highlight;

/**
 * The floating movement of a shown highlight: how far (in pixels) and how fast it goes up and
 * down.
 */
public final class HighlightAnimationBuilder {

    public static final HighlightAnimationBuilder DEFAULT = new HighlightAnimationBuilder(8, 400L);

    final int radius;
    final long duration;

    private HighlightAnimationBuilder(int radius, long duration) {
        this.radius = radius;
        this.duration = duration;
    }
}
