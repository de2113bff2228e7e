package com.obsanex.activites;

import com.obsanex.R;

/**
 * The partner-kit purchase: the registration kit screen with the partner kits, paid as
 * "Partnerkit" (also the kits' flag and the plan name the history maps back).
 */
public class PartnerkitActivity extends RegistrationInvoiceActivity {

    @Override
    protected String kitFlag() {
        return "Partnerkit";
    }

    @Override
    protected String kitPayment() {
        return "Partnerkit";
    }

    @Override
    protected int kitTitle() {
        return R.string.nav_partnerkit;
    }

    @Override
    protected int kitCaption() {
        return R.string.partnerkit_caption;
    }
}
