package com.obsanex.stepper;

/**
 * Replaces the default Continue behaviour of one step. The step does not advance by itself.
 */
public interface OnClickContinue {
    void onClick();
}
