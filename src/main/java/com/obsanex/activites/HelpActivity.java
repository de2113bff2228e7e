package com.obsanex.activites;

import com.obsanex.R;
import com.obsanex.staticurl.StaticUrl;

/**
 * The merchant help text as the server gives it (helpmerchant), shown like the terms.
 */
public class HelpActivity extends TermsActivity {

    @Override
    int pageTitle() {
        return R.string.nav_help;
    }

    @Override
    String pageUrl() {
        return StaticUrl.helpmerchant;
    }
}
