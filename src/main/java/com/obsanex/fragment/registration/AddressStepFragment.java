/*
 * Edits the shop address and city through RegistrationStepFragment. show fills both fields from
 * their kept values, keep writes them back on each edit, and filled allows Continue only when both
 * hold non-blank trimmed text.
 */
package com.obsanex.fragment.registration;

import android.view.View;
import android.widget.EditText;

import com.obsanex.R;

/**
 * Step 3: the shop's address and city.
 */
public class AddressStepFragment extends RegistrationStepFragment {
    EditText et_address;
    EditText et_city;

    public AddressStepFragment() {
        super(R.layout.fragment_reg_address);
    }

    @Override
    void show(View view) {
        et_address = field(view, R.id.et_address, sharedPreferencesUtils.getRAddress1());
        et_city = field(view, R.id.et_city, sharedPreferencesUtils.getRCity());
    }

    @Override
    void keep() {
        sharedPreferencesUtils.setRAddress1(text(et_address));
        sharedPreferencesUtils.setRCity(text(et_city));
    }

    @Override
    boolean filled() {
        return !text(et_address).isEmpty() && !text(et_city).isEmpty();
    }
}
