package com.galdetor.raqtan.utils;

import android.util.Pair;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Shows fragments in one container of an activity. Every fragment is tagged, and recorded on the
 * back stack, under its class name, so a screen can find it again with
 * findFragmentByTag(X.class.getName()).
 */
public class FragmentHandler {

    /**
     * Transition styles, used when the caller passes no animations of its own.
     */
    private static final int TRANSITION_NONE = 1;
    private static final int TRANSITION_FADE = 2;
    private static final int TRANSITION_OPEN = 3;
    private static final int TRANSITION_SHARED = 4;

    private final int containerId;
    private final FragmentActivity activity;

    public FragmentHandler(int containerId, FragmentActivity activity) {
        this.containerId = containerId;
        this.activity = activity;
    }

    /**
     * @param fragment       the fragment to show
     * @param addToBackStack true if Back should return to what is shown now
     * @param replace        true to replace the fragment in the container, false to add over it
     *                       (the one below stays alive and keeps its state)
     * @param transition     1 none, 2 fade, 3 open, 4 open with shared elements; the style applies
     *                       when no animations are given
     * @param sharedElements views to carry over into the new fragment with their transition
     *                       names (may be null); used with TRANSITION_SHARED
     * @param animations     optional custom animations: enter, exit, and optionally popEnter,
     *                       popExit
     */
    public void addReplaceFragment(Fragment fragment, boolean addToBackStack, boolean replace, int transition,
                                   List<Pair<View, String>> sharedElements, Integer... animations) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        String tag = fragment.getClass().getName();

        if (animations != null && animations.length >= 4) {
            transaction.setCustomAnimations(animations[0], animations[1], animations[2], animations[3]);
        } else if (animations != null && animations.length >= 2) {
            transaction.setCustomAnimations(animations[0], animations[1]);
        } else {
            transaction.setTransition(standardTransition(transition));
        }

        if (transition == TRANSITION_SHARED && sharedElements != null && !sharedElements.isEmpty()) {
            transaction.setReorderingAllowed(true);
            for (Pair<View, String> element : sharedElements) {
                // A view without a transition name cannot be matched in the new fragment, and
                // FragmentTransaction would reject it.
                if (element.first != null && ViewCompat.getTransitionName(element.first) != null) {
                    transaction.addSharedElement(element.first, element.second);
                }
            }
        }

        if (replace) {
            transaction.replace(containerId, fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }

        // Navigation is often posted with a delay; if the activity has saved its state meanwhile, a
        // plain commit would throw, so the transaction is committed allowing state loss instead.
        if (manager.isStateSaved()) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    private static int standardTransition(int transition) {
        switch (transition) {
            case TRANSITION_FADE:
                return FragmentTransaction.TRANSIT_FRAGMENT_FADE;
            case TRANSITION_OPEN:
            case TRANSITION_SHARED:
                return FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
            case TRANSITION_NONE:
            default:
                return FragmentTransaction.TRANSIT_NONE;
        }
    }
}
