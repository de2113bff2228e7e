package com.obsanex.stepper;

import androidx.fragment.app.Fragment;

import java.util.Observable;

/**
 * One step of a SteppersView: its label, sub-label and content fragment. Observers are told when
 * positiveButtonEnable changes, so a shown step enables or disables its Continue button.
 */
public class SteppersItem extends Observable {

    private String label;
    private String subLabel;
    private Fragment fragment;
    private boolean positiveButtonEnable = true;
    private OnClickContinue onClickContinue;
    /**
     * Becomes true the first time the step is the current one, and stays true.
     */
    private boolean displayed = false;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSubLabel() {
        return subLabel;
    }

    public void setSubLabel(String subLabel) {
        this.subLabel = subLabel;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean isPositiveButtonEnable() {
        return positiveButtonEnable;
    }

    /**
     * Notifies the observers even if the value did not change, so a rebound row always catches up.
     */
    public void setPositiveButtonEnable(boolean positiveButtonEnable) {
        this.positiveButtonEnable = positiveButtonEnable;
        setChanged();
        notifyObservers();
    }

    public OnClickContinue getOnClickContinue() {
        return onClickContinue;
    }

    public boolean isDisplayed() {
        return displayed;
    }

    public void setDisplayed() {
        this.displayed = true;
    }
}
