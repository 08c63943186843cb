/*
 * Runs view animations from anim resources to show, shake and hide validation views, plus a click
 * fade. One shared instance holds the Context used to load animations. The show and hide methods
 * choose an animation from the view's current visibility and pass it to viewAnimation, which makes
 * a hidden view visible when its animation starts.
 */
package com.galdetor.raqtan.Animations;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.galdetor.raqtan.R;

public class AnimationHelper {
    private static AnimationHelper INSTANCE;
    private Context context;

    private AnimationHelper(Context context) {
        this.context = context;
    }

    //    to define context for instance
    public static synchronized AnimationHelper getInstance(Context context) {
        // The first caller's Context is kept for every later call, and Contexts passed afterwards
        // are ignored.
        if (INSTANCE == null) {
            INSTANCE = new AnimationHelper(context);
        }
        return INSTANCE;
    }

    /**
     * isVisible says whether the view is already shown; when it is false, the listener sets
     * VISIBLE at animation start so the view appears as it animates in. A null view does nothing.
     */
    public void viewAnimation(int anim, final View view, final boolean isVisible) {
        if (view != null) {
            Animation animation = AnimationUtils.loadAnimation(context, anim);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (!isVisible) {
                        view.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(animation);
        }
    }

    /**
     * Fades from 10% to full opacity after a delay equal to duration and keeps the end state. For
     * example, 200 ms waits 200 ms, then fades over 200 ms, finishing 400 ms after start.
     */
    public AlphaAnimation clickAnimation(int duration) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setStartOffset(duration);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    /**
     * A visible, clicked view shakes, and an INVISIBLE one pops in and becomes visible. A GONE
     * view, or a visible one with click false, is left alone.
     */
    public void validationAnimationShow(View view, Boolean click) {
        if (view.getVisibility() == View.VISIBLE && click) {
            viewAnimation(R.anim.shake, view, true);
        } else if (view.getVisibility() == View.INVISIBLE) {
            viewAnimation(R.anim.pop_in, view, false);
        }
    }

    /**
     * INVISIBLE is set right after pop_out starts rather than in onAnimationEnd, so the visibility
     * checks in the show methods already see the view as hidden.
     */
    public void validateAnimationHide(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            viewAnimation(R.anim.pop_out, view, true);
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same logic as the View overload, and a TextView argument selects this one at compile time.
     */
    public void validationAnimationShow(TextView view, Boolean click) {
        if (view.getVisibility() == View.VISIBLE && click) {
            viewAnimation(R.anim.shake, view, true);
        } else if (view.getVisibility() == View.INVISIBLE) {
            viewAnimation(R.anim.pop_in, view, false);
        }
    }

    public void validateAnimationHide(TextView view) {
        if (view.getVisibility() == View.VISIBLE) {
            viewAnimation(R.anim.pop_out, view, true);
            view.setVisibility(View.INVISIBLE);
        }
    }
}
