package com.obsanex.activites;

import android.os.Bundle;
import android.widget.TextView;

import com.obsanex.R;
import com.obsanex.staticurl.StaticUrl;

/**
 * The terms and conditions as the server gives them (termscond). HelpActivity shows its own page
 * the same way.
 */
public class TermsActivity extends ShopScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_page_text, pageTitle());
        TextView tv_page_text = findViewById(R.id.tv_page_text);
        get(pageUrl(), answer -> tv_page_text.setText(answer.getString("data")));
    }

    int pageTitle() {
        return R.string.nav_termscondition;
    }

    String pageUrl() {
        return StaticUrl.termscond;
    }
}
