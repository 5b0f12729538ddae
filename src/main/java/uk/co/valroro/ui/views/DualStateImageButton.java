package uk.co.valroro.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.View;

/**
 * An image button with two states, each with its own drawable. A click (or performClick) flips
 * the state and runs the action for that change; setActiveState only sets the state, without
 * running an action.
 */
public class DualStateImageButton extends AppCompatImageButton {

    public enum State {
        STATE_ONE, STATE_TWO
    }

    public interface StateChangeAction {
        void onStateChange();
    }

    private State state = State.STATE_ONE;
    private Drawable stateOneDrawable;
    private Drawable stateTwoDrawable;
    private StateChangeAction actionOneToTwo;
    private StateChangeAction actionTwoToOne;

    public DualStateImageButton(Context context) {
        super(context);
        init();
    }

    public DualStateImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DualStateImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == State.STATE_ONE) {
                    setActiveState(State.STATE_TWO);
                    if (actionOneToTwo != null) {
                        actionOneToTwo.onStateChange();
                    }
                } else {
                    setActiveState(State.STATE_ONE);
                    if (actionTwoToOne != null) {
                        actionTwoToOne.onStateChange();
                    }
                }
            }
        });
    }

    /**
     * The first drawable is shown in STATE_ONE, the second in STATE_TWO.
     */
    public void setStateDrawables(Drawable stateOne, Drawable stateTwo) {
        stateOneDrawable = stateOne;
        stateTwoDrawable = stateTwo;
        showState();
    }

    public void setStateChangeActionOneToTwo(StateChangeAction action) {
        actionOneToTwo = action;
    }

    public void setStateChangeActionTwoToOne(StateChangeAction action) {
        actionTwoToOne = action;
    }

    public void setActiveState(State state) {
        this.state = state;
        showState();
    }

    private void showState() {
        Drawable drawable = state == State.STATE_ONE ? stateOneDrawable : stateTwoDrawable;
        // Until drawables are given, the image from the layout stays.
        if (drawable != null) {
            setImageDrawable(drawable);
        }
    }
}
