/*
 * Edits three shop text fields and a type spinner through the step base. keep stores all four,
 * while filled checks only the three text fields, so the spinner never blocks Continue.
 */
package com.obsanex.fragment.registration;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.obsanex.R;

import java.util.Arrays;

/**
 * Step 2: the shop's name, e-mail, category and type (its admin type: a plain shop, freelancer,
 * manufacturer or distributor).
 */
public class ShopStepFragment extends RegistrationStepFragment {
    EditText et_shop_name;
    EditText et_shop_email;
    EditText et_shop_category;
    Spinner sp_shop_admintype;

    public ShopStepFragment() {
        super(R.layout.fragment_reg_shop);
    }

    @Override
    void show(View view) {
        et_shop_name = field(view, R.id.et_shop_name, sharedPreferencesUtils.getRShopName());
        et_shop_email = field(view, R.id.et_shop_email, sharedPreferencesUtils.getRShopEmail());
        et_shop_category = field(view, R.id.et_shop_category, sharedPreferencesUtils.getRShopCatType());
        sp_shop_admintype = view.findViewById(R.id.sp_shop_admintype);
        // The kept type is matched by its text against reg_shop_types. indexOf gives -1 when
        // nothing was kept or the text is not in the array, and Math.max turns that into the first
        // entry.
        int kept = Arrays.asList(getResources().getStringArray(R.array.reg_shop_types)).indexOf(sharedPreferencesUtils.getRShopAdmintype());
        sp_shop_admintype.setSelection(Math.max(kept, 0));
        // Choosing a type runs the same keep-and-check path as a text edit, so the chosen type is
        // stored at once.
        sp_shop_admintype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                changed();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    void keep() {
        sharedPreferencesUtils.setRShopName(text(et_shop_name));
        sharedPreferencesUtils.setRShopEmail(text(et_shop_email));
        sharedPreferencesUtils.setRShopCatType(text(et_shop_category));
        // Kept as the selected entry's text, not its index, which is why show looks it up by text;
        // getSelectedItem is null when the spinner has no entries, and toString would then throw.
        sharedPreferencesUtils.setRShopAdmintype(sp_shop_admintype.getSelectedItem().toString());
    }

    @Override
    boolean filled() {
        return !text(et_shop_name).isEmpty() && !text(et_shop_email).isEmpty() && !text(et_shop_category).isEmpty();
    }
}
