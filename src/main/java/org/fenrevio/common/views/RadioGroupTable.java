/*
 * Makes a TableLayout act as a single radio group across all of its rows, where the buttons are
 * not direct children of one group. Each TableRow added through addView has its direct RadioButton
 * children hooked to this touch listener, and a button that is already checked becomes the current
 * one. When the finger lifts, the listener unchecks the previous button, checks the touched one
 * and notifies the click listener.
 */
package org.fenrevio.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;

public class RadioGroupTable extends TableLayout implements View.OnTouchListener {

    private View.OnClickListener onClickListener;

    private RadioButton checkedRadioButton;

    public RadioGroupTable(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    private void setChildrenOnClickListener(final TableRow tableRow) {
        final int childCount = tableRow.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final View view = tableRow.getChildAt(i);
            if (view instanceof RadioButton) {
                view.setOnTouchListener(this);
                final RadioButton button = (RadioButton) view;
                // If several buttons start checked, the last one scanned becomes current.
                if (button.isChecked()) {
                    checkedRadioButton = button;
                }
            }
        }
    }

    @Override
    public void addView(final View child, final int index, final ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Every child must be a TableRow, or this cast throws ClassCastException. Buttons added to
        // a row after the row joins the table are not hooked.
        setChildrenOnClickListener((TableRow) child);
    }

    public int getCheckedRadioButtonId() {
        return checkedRadioButton != null ? checkedRadioButton.getId() : -1;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        final RadioButton newCheckedRadioButton = (RadioButton) view;
        if (checkedRadioButton != null && checkedRadioButton.isChecked() &&
                newCheckedRadioButton != checkedRadioButton) {
            checkedRadioButton.setChecked(false);
        }
        // Touching the current button again changes nothing and fires no callback.
        if (checkedRadioButton == newCheckedRadioButton) {
            return false;
        }
        newCheckedRadioButton.setChecked(true);
        checkedRadioButton = newCheckedRadioButton;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
        // Returning false lets the button still handle the touch itself.
        return false;
    }

    @Override
    public void setOnClickListener(final View.OnClickListener l) {
        onClickListener = l;
    }

    @Override
    public void addView(final View child, final ViewGroup.LayoutParams params) {
        super.addView(child, params);
        setChildrenOnClickListener((TableRow) child);
    }
}
