/*
 * Turns number-pad presses into the two-digit hours and minutes fields of the timer activity. The
 * custom button resets both fields to "00". Any other key takes the fifth character of its name as
 * the digit, stores it in the activity's timerValue, and applies it to whichever field has focus.
 * Each field holds at most two digits: an empty field starts with the digit, a one-digit field
 * gets it appended, and a full field restarts with only the new digit.
 */
package app.zallatix.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class NumpadListener implements cat.xojan.numpad.OnNumPadClickListener {
    final Timer_Activity activity;

    NumpadListener(Timer_Activity timerActivity) {
        this.activity = timerActivity;
    }

    @Override
    public void onPadClicked(cat.xojan.numpad.NumPadButton key) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        String keyPress = key.toString();
        if (keyPress.equalsIgnoreCase("CUSTOM_BUTTON_1")) {
            activity.hoursInput.setText("00");
            activity.minutesInput.setText("00");
        } else {
            // substring(4, 5) is exactly one character, the fifth of the key's name.
            activity.timerValue = keyPress.substring(4, 5);
            try {
                // getCurrentFocus() returns null when nothing has focus; the catch below then logs
                // the stack trace and the press is dropped.
                if (activity.getCurrentFocus().getId() == activity.hoursInput.getId()) {
                    // The system keyboard is dismissed on every press, so only the pad edits the
                    // fields.
                    inputMethodManager.hideSoftInputFromWindow(activity.hoursInput.getWindowToken(), 0);
                    inputMethodManager.hideSoftInputFromWindow(activity.minutesInput.getWindowToken(), 0);
                    if (activity.hoursInput.getText().length() == 0) {
                        activity.hoursInput.setText(activity.timerValue);
                        activity.hoursInput.setSelection(activity.hoursInput.getText().length());
                        activity.hoursInput.requestFocus();
                    } else {
                        String editInput;
                        // Example: hours "1" followed by key 2 becomes "12"; focus is cleared and
                        // requested again so the hours field stays the target.
                        if (activity.hoursInput.getText().length() == 1) {
                            activity.hoursInput.setSelection(activity.hoursInput.getText().length());
                            editInput = activity.hoursInput.getText().toString().concat(activity.timerValue);
                            activity.hoursInput.setText(editInput);
                            activity.hoursInput.clearFocus();
                            activity.hoursInput.requestFocus();
                        } else if (activity.hoursInput.getText().length() == 2) {
                            activity.hoursInput.setText(activity.timerValue);
                            activity.hoursInput.setSelection(activity.hoursInput.getText().length());
                        }
                    }
                } else {
                    // Any focus other than the hours field, including the start button, sends the
                    // digit to minutes.
                    inputMethodManager.hideSoftInputFromWindow(activity.hoursInput.getWindowToken(), 0);
                    inputMethodManager.hideSoftInputFromWindow(activity.minutesInput.getWindowToken(), 0);
                    if (activity.minutesInput.getText().length() == 0) {
                        activity.minutesInput.setText(activity.timerValue);
                        activity.minutesInput.setSelection(activity.minutesInput.getText().length());
                    } else if (activity.minutesInput.getText().length() == 1) {
                        activity.minutesInput.setSelection(activity.minutesInput.getText().length());
                        String editInput = activity.minutesInput.getText().toString().concat(activity.timerValue);
                        activity.minutesInput.setText(editInput);
                        activity.minutesInput.clearFocus();
                        activity.startButton.requestFocus();
                    } else if (activity.minutesInput.getText().length() == 2) {
                        activity.minutesInput.setText(activity.timerValue);
                        activity.minutesInput.setSelection(activity.minutesInput.getText().length());
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
