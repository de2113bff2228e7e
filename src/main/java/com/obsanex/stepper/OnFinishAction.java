package com.obsanex.stepper;

/**
 * Called when Continue is pressed on the last step. The last step hides its Continue button, so
 * this only runs if that button is shown again.
 */
public interface OnFinishAction {
    void onFinish();
}
