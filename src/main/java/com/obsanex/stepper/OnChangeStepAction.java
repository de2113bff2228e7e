package com.obsanex.stepper;

/**
 * Called after the current step changed. position is 0-based and activeStep is the item now shown
 * expanded.
 */
public interface OnChangeStepAction {
    void onChangeStep(int position, SteppersItem activeStep);
}
