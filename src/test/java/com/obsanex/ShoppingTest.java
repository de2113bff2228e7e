/*
 * Tests a brand's product list and its filter screen under Robolectric. A list is opened with a
 * brand name, the filter button starts FilterLayout for a result, and apply hands that result back
 * to the list, since each activity is run on its own. Filter choices live in static fields of
 * FilterLayout, ProductListActivity and the filter fragments, so they are still set when the
 * filter is opened again, and the badges are read from those static views. The tick helpers open a
 * tab and tap a row of its plain or expandable list as a user would.
 */
package com.obsanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsanex.activites.FilterLayout;
import com.obsanex.activites.HomeActivity;
import com.obsanex.activites.ProductListActivity;
import com.obsanex.adapter.CustomSpinnerAdapter;
import com.obsanex.fragment.filter_fragments.BrandFilter;
import com.obsanex.fragment.filter_fragments.DepartmentFilter;
import com.obsanex.fragment.filter_fragments.OtherFilter;
import com.obsanex.fragment.filter_fragments.PriceFilter;
import com.obsanex.fragment.filter_fragments.SellerFilter;
import com.obsanex.fragment.filter_fragments.SortFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShoppingTest extends AppTestSupport {

    private ProductListActivity products(String brand) {
        // The tag and selectedName extras choose the brand to list; they are set by hand here
        // instead of coming from Home.
        return open(new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("tag", "next").putExtra("selectedName", brand));
    }

    private FilterLayout filter(ProductListActivity list) {
        tap(list, R.id.btn_filter);
        // Tapping Filter starts FilterLayout for a result; the recorded intent is opened as a real
        // activity so the test can work inside it.
        return open(shadowOf(list).getNextStartedActivityForResult().intent);
    }

    private void apply(ProductListActivity list, FilterLayout filter) {
        tap(filter, R.id.btn_apply_filter);
        assertTrue(filter.isFinishing());
        // receiveResult matches the filter's starting intent with the request the list made, then
        // hands the list the filter's result code with null data.
        shadowOf(list).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), null);
        settle();
    }

    /** Opens the tab and taps the row of its list. */
    private void tick(FilterLayout filter, int tab, int list, int position) {
        tap(filter, tab);
        ListView rows = filter.findViewById(list);
        // getChildAt counts only rows that are laid out, so position must be a row on screen, and
        // the click needs that row's view.
        rows.performItemClick(rows.getChildAt(position), position, position);
        settle();
    }

    /** Opens the tab, taps the group of its expandable list and ticks the group's child. */
    private void tick(FilterLayout filter, int tab, int list, int group, int child) {
        tap(filter, tab);
        ExpandableListView rows = filter.findViewById(list);
        // Group and child indexes are turned into flat positions because getChildAt counts visible
        // rows, children of open groups included. Clicking a group opens it so its child rows
        // exist; a click on a group already open would close it.
        int flat = rows.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        rows.performItemClick(rows.getChildAt(flat), flat, group);
        settle();
        flat = rows.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // A child is ticked through its checkbox, not by clicking its row.
        tap(rows.getChildAt(flat).findViewById(R.id.checkBoxChild));
    }

    /** A badge's count, or "" while it is hidden. */
    private static String badge(TextView badge) {
        // A hidden badge counts as no choices, whatever text it still holds.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    private static List<String> badges() {
        List<String> badges = new ArrayList<>();
        // The order sort, price, brand, department, seller, other is the order the tests' expected
        // lists follow.
        for (TextView count : new TextView[]{FilterLayout.tvSortFilterCount, FilterLayout.tvPriceFilterCount,
                FilterLayout.tvBrandFilterCount, FilterLayout.tvDepartmentFilterCount,
                FilterLayout.tvSellerFilterCount, FilterLayout.tvOtherFilterCount}) {
            badges.add(badge(count));
        }
        return badges;
    }

    /**
     * Walks the view tree depth first, a parent before its children, so index 0 is the first text
     * in layout order.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static List<String> names(ProductListActivity list) {
        RecyclerView products = list.findViewById(R.id.rv_productlist);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < products.getChildCount(); i++) {
            // Each row's first text is taken as the product name; only rows laid out are listed.
            names.add(texts(products.getChildAt(i)).get(0));
        }
        return names;
    }

    @Test
    public void tappingABrandOnHomeListsItsProductsWithSizeSpinners() {
        HomeActivity home = next(logIn(OWNER, "9800000001"));
        RecyclerView brands = home.findViewById(R.id.rv_home_brandlist);
        View bakeHouse = brands.getChildAt(3);
        assertEquals("Bake House", texts(bakeHouse).get(0));
        // The fourth brand on Home opens the product list for that brand.
        tapRow(bakeHouse);

        ProductListActivity list = next(home);
        assertEquals("Bake House", list.getSupportActionBar().getTitle());
        assertEquals(8, rows(list, R.id.rv_productlist));
        View first = ((RecyclerView) list.findViewById(R.id.rv_productlist)).getChildAt(0);
        // The first row shows name, shop, a size and two prices; position 1 of its size spinner
        // gives the next size with its own two prices.
        assertEquals(Arrays.asList("Eggless Chocolate Cake", "Sharma Kirana Store", "500 g", "₹ 350", "₹ 320"), texts(first));
        Spinner sizes = first.findViewById(R.id.sp_product_size);
        assertTrue(sizes.getAdapter() instanceof CustomSpinnerAdapter);
        assertEquals(Arrays.asList("1 kg", "₹ 650", "₹ 560"), texts(sizes.getAdapter().getView(1, null, sizes)));
        // Loading the list also fills static lookups: unique shop names, main categories, the
        // categories under each main one and all sizes.
        assertEquals(Arrays.asList("Sharma Kirana Store", "Deccan Foods"), ProductListActivity.uniqueShopNames);
        assertEquals(Arrays.asList("Cakes & Pastries", "Bakery"), ProductListActivity.uniqueMainCategory);
        assertEquals(Arrays.asList("Birthday Cakes", "Pastries"), ProductListActivity.mainCat_CatHashMap.get("Cakes & Pastries"));
        assertEquals(7, ProductListActivity.uniqueSizeList.size());
    }

    @Test
    public void filterNarrowsAndOrdersTheListAndClearBringsAllBack() {
        ProductListActivity list = products("Bake House");
        FilterLayout filter = filter(list);
        tick(filter, R.id.ll_sort_filter, R.id.sortList, 1);
        tick(filter, R.id.ll_price_filter, R.id.priceRangeList, 1);
        tick(filter, R.id.ll_department_filter, R.id.departmentExpList, 0, 0);
        tick(filter, R.id.ll_seller_filter, R.id.sellerList, 0);
        tick(filter, R.id.ll_other_filter, R.id.otherExpList, 0, 0);
        // The brand badge stays blank because no brand was ticked; every other tab counts one
        // choice.
        assertEquals(Arrays.asList("1", "1", "", "1", "1", "1"), badges());
        apply(list, filter);
        // Price high to low, 100-500, birthday cakes, Sharma Kirana Store, 500 g.
        assertEquals(Arrays.asList("Eggless Chocolate Cake", "Butterscotch Cake"), names(list));
        // The chosen size also trims the size spinner of the first product to that one size.
        assertEquals(1, ((Spinner) list.findViewById(R.id.sp_product_size)).getAdapter().getCount());

        filter = filter(list);
        // The badges come back on reopening because the choices are held in static fields.
        assertEquals(Arrays.asList("1", "1", "", "1", "1", "1"), badges());
        tap(filter, R.id.btn_clear_filter);
        assertEquals(Arrays.asList("", "", "", "", "", ""), badges());
        // Clear resets the views as well as the lists, so the sort radio of row 1 is no longer
        // checked.
        assertFalse(((RadioButton) ((ListView) filter.findViewById(R.id.sortList)).getChildAt(1)
                .findViewById(R.id.radioButtonDiscount)).isChecked());
        assertTrue(SellerFilter.sellerNameList.isEmpty() && DepartmentFilter.departmentNameList.isEmpty()
                && OtherFilter.categoryDependentSizeNameList.isEmpty() && SortFilter.sortNameList.isEmpty());
        apply(list, filter);
        // Applying with nothing chosen brings back all eight products.
        assertEquals(8, rows(list, R.id.rv_productlist));
    }

    @Test
    public void sortKeepsOneChoiceAndThePriceBadgeAddsTheOneDiscount() {
        ProductListActivity list = products("Bake House");
        FilterLayout filter = filter(list);
        tick(filter, R.id.ll_sort_filter, R.id.sortList, 0);
        // Sort keeps a single choice: ticking row 2 after row 0 replaces it.
        tick(filter, R.id.ll_sort_filter, R.id.sortList, 2);
        assertEquals(Arrays.asList("Newest Arrivals"), SortFilter.sortNameList);
        assertEquals("1", badge(FilterLayout.tvSortFilterCount));
        // Ticking the chosen row again removes it and hides the badge.
        tick(filter, R.id.ll_sort_filter, R.id.sortList, 2);
        assertEquals("", badge(FilterLayout.tvSortFilterCount));

        tick(filter, R.id.ll_price_filter, R.id.priceRangeList, 0);
        tick(filter, R.id.ll_price_filter, R.id.priceRangeList, 1);
        tick(filter, R.id.ll_price_filter, R.id.discountRangeList, 1);
        tick(filter, R.id.ll_price_filter, R.id.discountRangeList, 0);
        assertEquals(Arrays.asList("40% and Higher"), PriceFilter.discountNameList);
        // Two price ranges stay chosen, while the second discount replaced the first, so the badge
        // reads 2 + 1 = 3.
        assertEquals("3", badge(FilterLayout.tvPriceFilterCount));
        apply(list, filter);
        // No product meets every condition, so the list is empty and the no-records text shows.
        assertEquals(0, rows(list, R.id.rv_productlist));
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_no_records).getVisibility());

        filter = filter(list);
        assertEquals("3", badge(FilterLayout.tvPriceFilterCount));
        tap(filter, R.id.btn_clear_filter);
        // After Clear a single price range gives a badge of 1, so the old count is not carried
        // over.
        tick(filter, R.id.ll_price_filter, R.id.priceRangeList, 0);
        assertEquals("1", badge(FilterLayout.tvPriceFilterCount));
    }

    @Test
    public void brandModeSwitchesWithADepartmentAndCountsOnlyShownBrands() {
        FilterLayout filter = filter(products("Bake House"));
        // With no department chosen, a brand goes to the normal list under the normalTag mode.
        tick(filter, R.id.ll_brand_filter, R.id.brandList, 0);
        assertEquals("normalTag", BrandFilter.brandTag);
        assertEquals(Arrays.asList("Bake House"), BrandFilter.normalBrandNameList);
        assertEquals("1", badge(FilterLayout.tvBrandFilterCount));
        tap(filter, R.id.btn_clear_filter);
        View box = ((ListView) filter.findViewById(R.id.brandList)).getChildAt(0).findViewById(R.id.checkBox1);
        assertFalse(((CheckBox) box).isChecked());

        tick(filter, R.id.ll_department_filter, R.id.departmentExpList, 0, 0);
        // An entry the list cannot show is put into the static list directly, to check that it is
        // kept but not counted.
        BrandFilter.dependentBrandNameList.add("Sunrise");
        tap(filter, R.id.ll_brand_filter);
        // A chosen department switches the brand tab to its dependent mode, marked by an empty
        // tag, and only brands with products in that department are offered.
        assertEquals("", BrandFilter.brandTag);
        assertEquals(Arrays.asList("Bake House"), FilterLayout.categoryDependentUniqueBrandNames);
        assertEquals("", badge(FilterLayout.tvBrandFilterCount));
        tick(filter, R.id.ll_brand_filter, R.id.brandList, 0);
        assertEquals(Arrays.asList("Bake House"), BrandFilter.dependentBrandNameListLastResult);
        // Reopening the tab keeps the extra entry in the full list, but the last result and the
        // badge hold only the brand shown, so the badge is 1 rather than 2.
        tap(filter, R.id.ll_brand_filter);
        assertEquals(Arrays.asList("Sunrise", "Bake House"), BrandFilter.dependentBrandNameList);
        assertEquals(Arrays.asList("Bake House"), BrandFilter.dependentBrandNameListLastResult);
        assertEquals("1", badge(FilterLayout.tvBrandFilterCount));

        // A department without this brand's products offers no brand, and counts none.
        DepartmentFilter.departmentNameList.set(0, "Tea@@@Beverages");
        // The tab is opened again so it rebuilds from the changed department list.
        tap(filter, R.id.ll_brand_filter);
        assertEquals(View.VISIBLE, filter.findViewById(R.id.txtBrandMessage).getVisibility());
        assertEquals("", badge(FilterLayout.tvBrandFilterCount));
    }

    @Test
    public void clearOnTheSellersOfABrandWithoutProductsLeavesNothingChosen() {
        FilterLayout filter = filter(products("Green Valley"));
        tap(filter, R.id.ll_seller_filter);
        // This brand has no products, so the seller list is empty, and Clear must still leave
        // every badge blank.
        assertEquals(0, ((ListView) filter.findViewById(R.id.sellerList)).getCount());
        tap(filter, R.id.btn_clear_filter);
        assertEquals(Arrays.asList("", "", "", "", "", ""), badges());
    }

    @Test
    public void departmentsAreKeyedSubAtMainAndCakeTypeNeedsCakes() {
        FilterLayout filter = filter(products("Bake House"));
        // Child 1 of group 1 under Other is a cake type, and it is counted on the Other badge.
        tick(filter, R.id.ll_other_filter, R.id.otherExpList, 1, 1);
        assertEquals(Arrays.asList("Eggless Cakes"), OtherFilter.cakeTypeList);
        assertEquals("1", badge(FilterLayout.tvOtherFilterCount));

        tick(filter, R.id.ll_department_filter, R.id.departmentExpList, 1, 1);
        // A department choice is stored as the sub category, then @@@, then the main category.
        assertEquals(Arrays.asList("Bread@@@Bakery"), DepartmentFilter.departmentNameList);
        tap(filter, R.id.ll_other_filter);
        ExpandableListAdapter other = ((ExpandableListView) filter.findViewById(R.id.otherExpList)).getExpandableListAdapter();
        // With only a bread department chosen, Other offers just its size group and drops the
        // chosen cake type, and the sizes narrow to those of that department.
        assertEquals(1, other.getGroupCount());
        assertTrue(OtherFilter.cakeTypeList.isEmpty());
        assertEquals(Arrays.asList("400 g", "800 g"), FilterLayout.categoryDependentUniqueSizeList);

        tick(filter, R.id.ll_department_filter, R.id.departmentExpList, 0, 1);
        assertEquals(Arrays.asList("Bread@@@Bakery", "Pastries@@@Cakes & Pastries"), DepartmentFilter.departmentNameList);
        assertEquals("2", badge(FilterLayout.tvDepartmentFilterCount));
        tap(filter, R.id.ll_other_filter);
        other = ((ExpandableListView) filter.findViewById(R.id.otherExpList)).getExpandableListAdapter();
        // Adding a cakes department brings the Cake Type group back after Size.
        assertEquals(Arrays.asList("Size", "Cake Type"), Arrays.asList(other.getGroup(0), other.getGroup(1)));
    }
}
