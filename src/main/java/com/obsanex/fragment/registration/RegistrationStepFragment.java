package com.obsanex.fragment.registration;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.obsanex.activites.RegistrationActivity;
import com.obsanex.util.SharedPreferencesUtils;

/**
 * A registration step with fields: shows their kept values, keeps every change through the r*
 * preference keys and tells RegistrationActivity whether the step is filled, which enables its
 * Continue.
 */
public abstract class RegistrationStepFragment extends Fragment implements TextWatcher {
    SharedPreferencesUtils sharedPreferencesUtils;

    RegistrationStepFragment(int layout) {
        super(layout);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        sharedPreferencesUtils = new SharedPreferencesUtils(requireContext());
        show(view);
        changed();
    }

    /** Finds the fields and puts their kept values in. */
    abstract void show(View view);

    /** Keeps the fields' values. */
    abstract void keep();

    abstract boolean filled();

    EditText field(View view, int id, String kept) {
        EditText field = view.findViewById(id);
        field.setText(kept);
        field.addTextChangedListener(this);
        return field;
    }

    static String text(EditText field) {
        return field.getText().toString().trim();
    }

    void changed() {
        keep();
        ((RegistrationActivity) requireActivity()).stepFilled(filled());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        changed();
    }
}
