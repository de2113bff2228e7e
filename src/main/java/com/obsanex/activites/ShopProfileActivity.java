package com.obsanex.activites;

import androidx.appcompat.app.AppCompatActivity;

public class ShopProfileActivity extends AppCompatActivity {
}
