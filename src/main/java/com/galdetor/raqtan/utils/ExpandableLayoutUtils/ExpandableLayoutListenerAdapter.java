package com.galdetor.raqtan.utils.ExpandableLayoutUtils;

/**
 * Callbacks of an {@link ExpandableLinearLayout}, run just before it starts to open or to close,
 * so a row can switch its header (colour, plus/minus icon) in step with the animation.
 */
public abstract class ExpandableLayoutListenerAdapter {

    /** The layout is about to open. */
    public abstract void onPreOpen();

    /** The layout is about to close. */
    public abstract void onPreClose();
}
