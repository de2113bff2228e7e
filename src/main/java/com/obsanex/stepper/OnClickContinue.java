package com.obsanex.stepper;

/**
 * Replaces the default Continue behaviour of one step. The step does not advance by itself, so the
 * handler calls SteppersView.nextStep() when it wants to move on.
 */
public interface OnClickContinue {
    void onClick();
}
