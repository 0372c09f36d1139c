// Stand-in for the SlidingMenu library, which no registry serves: a small working replacement. The menu is a
// panel laid over the activity's window on the side the mode names, hidden until toggle() shows it; the
// behind offset leaves that much of the screen uncovered, with the shadow along the menu's edge. It opens
// through toggle() only: no swipe gestures.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int RIGHT = 1;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int SLIDING_WINDOW = 0;

    /** The side of the screen that the menu leaves uncovered. */
    private int uncovered = Gravity.RIGHT;
    private int shadowWidth;
    private int shadowDrawable;
    private int behindOffset;

    public SlidingMenu(Activity activity) {
        super(activity);
        setVisibility(GONE);
    }

    public void setMode(int mode) {
        uncovered = mode == RIGHT ? Gravity.LEFT : Gravity.RIGHT;
    }

    /**
     * Ignores the mode, whereas the library's version sets which touches start a swipe to open the
     * menu.
     */
    public void setTouchModeAbove(int mode) {
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = resId;
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    /** Dims the uncovered part of the screen while the menu is shown; 0 leaves it as it is. */
    public void setFadeDegree(float degree) {
        setBackgroundColor(Color.argb((int) (degree * 0x99), 0, 0, 0));
    }

    /**
     * Ignores slideStyle and always adds the menu over the decor view, whereas the library's
     * SLIDING_CONTENT attaches it to the content area only.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View menu) {
        removeAllViews();
        View shadow = new View(getContext());
        shadow.setBackgroundResource(shadowDrawable);
        addView(shadow, side(shadowWidth, behindOffset - shadowWidth));
        addView(menu, side(LayoutParams.MATCH_PARENT, behindOffset));
        // The menu takes the touches on it; the uncovered part passes them on to the screen below.
        menu.setClickable(true);
    }

    public void toggle() {
        // Shows or hides at once, whereas the library's toggle animates the slide.
        setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    private LayoutParams side(int width, int margin) {
        LayoutParams params = new LayoutParams(width, LayoutParams.MATCH_PARENT, uncovered);
        if (uncovered == Gravity.LEFT) {
            params.leftMargin = margin;
        } else {
            params.rightMargin = margin;
        }
        return params;
    }
}
