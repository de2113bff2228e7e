package com.obsanex.stepper;

/**
 * Called when Cancel is pressed on any step. Only used when the config has cancel available.
 */
public interface OnCancelAction {
    void onCancel();
}
