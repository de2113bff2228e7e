package com.obsanex.activites;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.obsanex.R;
import com.obsanex.fragment.registration.AddressStepFragment;
import com.obsanex.fragment.registration.OwnerStepFragment;
import com.obsanex.fragment.registration.ReviewStepFragment;
import com.obsanex.fragment.registration.ShopStepFragment;
import com.obsanex.staticurl.StaticUrl;
import com.obsanex.stepper.SteppersItem;
import com.obsanex.stepper.SteppersView;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-up of a new shop, opened from the login screen: owner, shop, address and review steps
 * on a SteppersView. The steps keep their fields in the r* preference keys and the current step in
 * rPageNo; the stepper's Finish on the review step sends shopregistration and, once the
 * shop is created, returns to login. Cancel leaves the screen.
 */
public class RegistrationActivity extends Screen {
    List<SteppersItem> steps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_registration, R.string.registration_title);

        sharedPreferencesUtils.setRPageno("0");
        addStep(R.string.reg_step_owner, R.string.reg_step_owner_sub, new OwnerStepFragment());
        addStep(R.string.reg_step_shop, R.string.reg_step_shop_sub, new ShopStepFragment());
        addStep(R.string.reg_step_address, R.string.reg_step_address_sub, new AddressStepFragment());
        addStep(R.string.reg_step_review, R.string.reg_step_review_sub, new ReviewStepFragment());

        SteppersView.Config config = new SteppersView.Config();
        config.setFragmentManager(getSupportFragmentManager());
        config.setOnCancelAction(this::finish);
        config.setOnFinishAction(this::register);
        config.setOnChangeStepAction((position, activeStep) -> sharedPreferencesUtils.setRPageno(String.valueOf(position)));
        SteppersView steppersView = (SteppersView) findViewById(R.id.steppersView);
        steppersView.setConfig(config);
        steppersView.setItems(steps);
        steppersView.build();
    }

    private void addStep(int label, int subLabel, Fragment fragment) {
        SteppersItem item = new SteppersItem();
        item.setLabel(getString(label));
        item.setSubLabel(getString(subLabel));
        item.setFragment(fragment);
        steps.add(item);
    }

    /**
     * Enables the current step's Continue when its fields are filled.
     */
    public void stepFilled(boolean filled) {
        steps.get(Integer.parseInt(sharedPreferencesUtils.getRPageno())).setPositiveButtonEnable(filled);
    }

    /**
     * Sends the kept values to shopregistration and shows the server's message.
     */
    public void register() {
        String url = StaticUrl.shopregistration + "?sellername=" + encode(sharedPreferencesUtils.getROwnerName())
                + "&contact=" + encode(sharedPreferencesUtils.getROwnerContact())
                + "&shop_name=" + encode(sharedPreferencesUtils.getRShopName())
                + "&email=" + encode(sharedPreferencesUtils.getRShopEmail())
                + "&shop_category=" + encode(sharedPreferencesUtils.getRShopCatType())
                + "&admin_type=" + encode(sharedPreferencesUtils.getRShopAdmintype())
                + "&address=" + encode(sharedPreferencesUtils.getRAddress1())
                + "&city=" + encode(sharedPreferencesUtils.getRCity());
        Log.d("shopregistration", url);
        get(url, answer -> {
            Toast.makeText(mContext, answer.getString("data"), Toast.LENGTH_LONG).show();
            if (answer.getBoolean("status")) {
                finish();
            }
        });
    }
}
