package com.galdetor.raqtan.utils.ExpandableLayoutUtils;

/**
 * A layout that shows or hides its content by growing to its full height or shrinking to none.
 * Lists look rows up through this type and open or close them with {@link #toggle()}.
 */
public interface ExpandableLayout {

    /** Opens the layout when it is closed and closes it when it is open, with an animation. */
    void toggle();
}
