package com.obsanex.activites;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A brand's products. The static lists are what the filter fragments read.
 */
public class ProductListActivity extends AppCompatActivity {
    public static final ArrayList<String> uniqueShopNames = new ArrayList<>();
    public static final ArrayList<String> uniqueBrandNames = new ArrayList<>();
    public static final HashMap<String, ArrayList<String>> mainCat_CatHashMap = new HashMap<>();
    public static final ArrayList<String> productMainCategory = new ArrayList<>();
    public static final ArrayList<String> uniqueMainCategory = new ArrayList<>();
    public static final ArrayList<String> uniqueSizeList = new ArrayList<>();
    public static final ArrayList<String> catList = new ArrayList<>();
}
