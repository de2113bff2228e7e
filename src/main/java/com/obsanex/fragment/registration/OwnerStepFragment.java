/*
 * Holds the owner's name and contact through the shared step base, which calls keep and then
 * filled after every edit, so Continue follows the fields as the user types.
 */
package com.obsanex.fragment.registration;

import android.view.View;
import android.widget.EditText;

import com.obsanex.R;

/**
 * Step 1: the owner's name and 10-digit mobile number, the number the shop will log in with.
 */
public class OwnerStepFragment extends RegistrationStepFragment {
    EditText et_owner_name;
    EditText et_owner_contact;

    public OwnerStepFragment() {
        super(R.layout.fragment_reg_owner);
    }

    @Override
    void show(View view) {
        et_owner_name = field(view, R.id.et_owner_name, sharedPreferencesUtils.getROwnerName());
        et_owner_contact = field(view, R.id.et_owner_contact, sharedPreferencesUtils.getROwnerContact());
    }

    @Override
    void keep() {
        sharedPreferencesUtils.setROwnerName(text(et_owner_name));
        sharedPreferencesUtils.setROwnerContact(text(et_owner_contact));
    }

    @Override
    boolean filled() {
        // matches needs the whole trimmed text to be exactly ten ASCII digits, so "0123456789"
        // passes, while a nine-digit value or one with a leading "+" country code does not.
        return !text(et_owner_name).isEmpty() && text(et_owner_contact).matches("[0-9]{10}");
    }
}
