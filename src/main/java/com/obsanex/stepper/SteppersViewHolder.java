/*
 * Looks up one step row's views once, at construction, so binding code can reach them directly. It
 * also keeps a checked flag that belongs to the holder rather than to any step.
 */
package com.obsanex.stepper;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obsanex.R;

/**
 * Holds the views of one step row. Both steppers_item and steppers_item_expanded have every view
 * found here; the collapsed row just starts with its content gone.
 */
public class SteppersViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so code in the stepper package can reach them during binding without
     * getters.
     */
    RoundedView roundedView;
    TextView textViewLabel;
    TextView textViewSubLabel;
    LinearLayout linearLayoutContent;
    Button buttonContinue;
    Button buttonCancel;
    Button buttonPrevious;
    FrameLayout frameLayout;

    /**
     * Nothing here copies this into roundedView. Because it lives on the holder, a reused holder
     * keeps the previous position's value until it is set again.
     */
    private boolean checked = false;

    public SteppersViewHolder(@NonNull View itemView) {
        super(itemView);

        roundedView = itemView.findViewById(R.id.steppers_rounded_view);
        textViewLabel = itemView.findViewById(R.id.steppers_label);
        textViewSubLabel = itemView.findViewById(R.id.steppers_sub_label);
        linearLayoutContent = itemView.findViewById(R.id.steppers_content);
        buttonContinue = itemView.findViewById(R.id.steppers_button_continue);
        buttonCancel = itemView.findViewById(R.id.steppers_button_cancel);
        buttonPrevious = itemView.findViewById(R.id.steppers_button_previous);
        frameLayout = itemView.findViewById(R.id.steppers_frame);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
