/*
 * Shows the registration values kept by the field steps in one text built from the reg_review
 * format string. The values are read from SharedPreferencesUtils when the view is created.
 */
package com.obsanex.fragment.registration;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.obsanex.R;
import com.obsanex.util.SharedPreferencesUtils;

/**
 * The last step: the kept values to check. The stepper's Finish on this step registers.
 */
public class ReviewStepFragment extends Fragment {

    public ReviewStepFragment() {
        super(R.layout.fragment_reg_review);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Read only in onViewCreated, so the text shows the values kept when this view was made
        // and changes after it only when the view is recreated.
        SharedPreferencesUtils kept = new SharedPreferencesUtils(requireContext());
        ((TextView) view.findViewById(R.id.tv_reg_review)).setText(getString(R.string.reg_review,
                kept.getROwnerName(), kept.getROwnerContact(), kept.getRShopName(), kept.getRShopAdmintype(),
                kept.getRShopCatType(), kept.getRShopEmail(), kept.getRAddress1(), kept.getRCity()));
    }
}
