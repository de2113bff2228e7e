/*
 * Builds a filter panel as an expandable checkbox list with a Size group and, when a cake category
 * is present, a Cake Type group. onCreateView first picks a mode tag from the department and brand
 * filter state, then builds the group list, then the children per group; the mode decides which
 * size source is listed and which static selection list and counter record the ticks. The
 * selection lists, counters and tag are public static, so they outlive any one fragment instance
 * and are read again on the next build. Each checkbox change updates them and redraws the count
 * badge in FilterLayout.tvOtherFilterCount, using the same rule onCreateView uses for its first
 * draw.
 */
package com.obsanex.fragment.filter_fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.obsanex.R;
import com.obsanex.activites.FilterLayout;
import com.obsanex.activites.ProductListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OtherFilter extends Fragment {

    /**
     * Chosen cake types, added and removed by the checkbox listener and counted by list size
     * rather than by a counter. createGroupList clears it when departments are selected but none
     * carries the cake marker text.
     */
    public final static ArrayList<String> cakeTypeList = new ArrayList<String>();
    /**
     * Mode set by createOtherFilterTags to one of four values. While it is still empty, no switch
     * case in this class matches, so no size is ticked and no counter moves.
     */
    public static String sizeTag = "";
    /**
     * One selection list per mode (this and the next three). Only the list of the current mode is
     * read or changed, so ticks made under one mode are kept but not shown under another.
     */
    public static final ArrayList<String> categoryBrandDependentSizeNameList = new ArrayList<String>();
    public static final ArrayList<String> brandDependentSizeNameList = new ArrayList<String>();
    public static final ArrayList<String> categoryDependentSizeNameList = new ArrayList<String>();
    public static final ArrayList<String> directNormalSizeNameList = new ArrayList<String>();
    /**
     * One counter per mode (this and the next three). createCollection recounts the counter of the
     * current mode, and each tick or untick moves it by one, so it tracks how many stored sizes
     * are ticked.
     */
    public static int categoryBrandCount = 0;
    public static int brandCount = 0;
    public static int categoryCount = 0;
    public static int directNormalCount = 0;
    private ExpandableListView expListView;
    private String[] sizeNames;
    private List<String> groupList;
    /**
     * Scratch list filled by loadChild and then stored in childrenByGroup. It is replaced on every
     * call, so no two groups share one list.
     */
    private List<String> childList;
    /**
     * LinkedHashMap keeps the groups in insertion order, which matches groupList. createCollection
     * swaps in a new map before the adapter is built, so the adapter holds that new map.
     */
    private Map<String, List<String>> childrenByGroup = new LinkedHashMap<String, List<String>>();
    private ExpandableListAdapterForOtherFilterWithCheckBox expListAdapter;
    private String groupName;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    /**
     * Position of the group expanded last, or -1 before any group has expanded.
     */
    private int previousItem = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View rootView;
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_other_filter, container, false);
        expListView = rootView.findViewById(R.id.otherExpList);

        // Order matters: createCollection walks groupList and uses sizeTag's branch logic, so the
        // tag and the groups must exist first.
        createOtherFilterTags();
        createGroupList();
        createCollection();

        // The adapter keeps the references to groupList and childrenByGroup, and both are assigned
        // above. Rebuilding either one later would leave the adapter on the old objects.
        expListAdapter = new ExpandableListAdapterForOtherFilterWithCheckBox(
                getActivity(), groupList, childrenByGroup);

        expListView.setAdapter(expListAdapter);
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                // Returning false lets the list run its default expand or collapse after the group
                // name is recorded.
                groupName = groupList.get(groupPosition);
                return false;
            }
        });

        // Keeps only one group expanded: expanding a group collapses the previously expanded one.
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // On the first expansion previousItem is still -1, so the collapse call gets -1
                // rather than a real group.
                if (groupPosition != previousItem)
                    expListView.collapseGroup(previousItem);
                previousItem = groupPosition;
            }
        });

        // First draw of the badge: the counter of the current mode plus the number of chosen cake
        // types, shown only when that counter is non-zero. For example, with sizeTag
        // "onlyCategory", categoryCount 2 and one cake type, the badge shows "3". With
        // categoryCount 0, the badge is hidden here whatever cake types are chosen.
        switch (sizeTag) {
            //This means there is a list of category selected and dependent brand list is also selected
            case "bothCategoryAndBrand":
                if (categoryBrandCount == 0) {
                    FilterLayout.tvOtherFilterCount.setVisibility(View.INVISIBLE);
                } else {
                    FilterLayout.tvOtherFilterCount.setVisibility(View.VISIBLE);
                    FilterLayout.tvOtherFilterCount.setText(String.valueOf(categoryBrandCount+cakeTypeList.size()));
                }
                break;
            //This means there is no category list but only normal brand list is selected
            case "onlyNormalBrand":
                if (brandCount == 0) {
                    FilterLayout.tvOtherFilterCount.setVisibility(View.INVISIBLE);
                } else {
                    FilterLayout.tvOtherFilterCount.setVisibility(View.VISIBLE);
                    FilterLayout.tvOtherFilterCount.setText(String.valueOf(brandCount+cakeTypeList.size()));
                }
                break;
            //This means only category list selected but dependent brand not selected
            case "onlyCategory":
                if (categoryCount == 0) {
                    FilterLayout.tvOtherFilterCount.setVisibility(View.INVISIBLE);
                } else {
                    FilterLayout.tvOtherFilterCount.setVisibility(View.VISIBLE);
                    FilterLayout.tvOtherFilterCount.setText(String.valueOf(categoryCount+cakeTypeList.size()));
                }
                break;
            //This means no category is selected
            case "normal":
                if (directNormalCount == 0) {
                    FilterLayout.tvOtherFilterCount.setVisibility(View.INVISIBLE);
                } else {
                    FilterLayout.tvOtherFilterCount.setVisibility(View.VISIBLE);
                    FilterLayout.tvOtherFilterCount.setText(String.valueOf(directNormalCount+cakeTypeList.size()));
                }
                break;
        }
        // Only when all four counters are zero does the badge fall back to the cake type count
        // alone. For example, with no sizes and two cake types it shows "2", and with neither it
        // is hidden. If any counter of another mode is non-zero, the result of the switch above
        // stands.
        if (categoryBrandCount == 0 && brandCount == 0 && categoryCount == 0 && directNormalCount == 0) {
            if (cakeTypeList.size() > 0) {
                FilterLayout.tvOtherFilterCount.setVisibility(View.VISIBLE);
                FilterLayout.tvOtherFilterCount.setText(String.valueOf(cakeTypeList.size()));
            } else {
                FilterLayout.tvOtherFilterCount.setVisibility(View.INVISIBLE);
            }
        }



        return rootView;
    }

    // Determines which department/brand selection is currently active, which decides the size list used.
    private void createOtherFilterTags() {
        try {
            if(DepartmentFilter.departmentNameList.size() > 0 && BrandFilter.dependentBrandNameList.size() > 0) {
                sizeTag = "bothCategoryAndBrand";
            } else if (BrandFilter.brandTag.equals("normalTag") && BrandFilter.normalBrandNameList.size() > 0) {
                sizeTag = "onlyNormalBrand";
            }else if(DepartmentFilter.departmentNameList.size() > 0){
                sizeTag = "onlyCategory";
            }else if(DepartmentFilter.departmentNameList.size() == 0) {
                sizeTag = "normal";
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createCollection() {
        try {
            // Same branch order as createOtherFilterTags, so sizeNames and the counter recounted
            // here belong to the mode held in sizeTag.
            if (DepartmentFilter.departmentNameList.size() > 0 && BrandFilter.dependentBrandNameList.size() > 0) {
                sizeNames = FilterLayout.categoryAndBrandDependentUniqueSizeList.toArray(new String[FilterLayout.categoryAndBrandDependentUniqueSizeList.size()]);
                // The counter is reset, then counts the stored ticks that appear in the current
                // size list, so stored ticks for sizes not listed now are left out. For example,
                // stored [S, M, XL] against listed [S, M, L] gives 2.
                categoryBrandCount = 0;
                for (String size : sizeNames) {
                    if (categoryBrandDependentSizeNameList.contains(size)) {
                        categoryBrandCount++;
                    }
                }
            } else if (BrandFilter.brandTag.equals("normalTag") && BrandFilter.normalBrandNameList.size() > 0) {
                // The normal-brand mode lists the same category-and-brand size source as the first
                // branch, but records its ticks in brandDependentSizeNameList.
                sizeNames = FilterLayout.categoryAndBrandDependentUniqueSizeList.toArray(new String[FilterLayout.categoryAndBrandDependentUniqueSizeList.size()]);
                brandCount = 0;
                for (String size : sizeNames) {
                    if (brandDependentSizeNameList.contains(size)) {
                        brandCount++;
                    }
                }
            } else if (DepartmentFilter.departmentNameList.size() > 0) {
                sizeNames = FilterLayout.categoryDependentUniqueSizeList.toArray(new String[FilterLayout.categoryDependentUniqueSizeList.size()]);
                categoryCount = 0;
                for (String size : sizeNames) {
                    if (categoryDependentSizeNameList.contains(size)) {
                        categoryCount++;
                    }
                }
            } else if (DepartmentFilter.departmentNameList.size() == 0) {
                // With no department selected, the sizes come straight from the product list
                // activity's unique size list.
                sizeNames = ProductListActivity.uniqueSizeList.toArray(new String[ProductListActivity.uniqueSizeList.size()]);
                directNormalCount = 0;
                for (String size : sizeNames) {
                    if (directNormalSizeNameList.contains(size)) {
                        directNormalCount++;
                    }
                }
            }
            // Fixed children of the Cake Type group.
            String[] cakeTypes = new String[]{"Cakes","Eggless Cakes"};

            // A new map per build, so groups from an earlier build do not carry over.
            childrenByGroup = new LinkedHashMap<>();

            // loadChild refills childList for a known group, and the same field is then stored
            // under that group's name. Only Size and Cake Type are ever added to groupList.
            for (String group : groupList) {
                if (group.equals("Size")) {
                    loadChild(sizeNames);
                } else if (group.equals("Cake Type")) {
                    loadChild(cakeTypes);
                }
                childrenByGroup.put(group, childList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the array into a new list. An empty array yields an empty list, which gives the group
     * no rows.
     */
    private void loadChild(String[] childNames) {
        childList = new ArrayList<String>();
        if(childNames.length>0) {
            Collections.addAll(childList, childNames);
        }
    }

    /**
     * Size is always the first group. Cake Type is added second only when a cake category is
     * present.
     */
    private void createGroupList() {
        groupList = new ArrayList<String>();
        groupList.add("Size");
        if (DepartmentFilter.departmentNameList.size() > 0) {
            // The department names are joined with commas and searched as one text, so the group
            // appears if any entry holds the marker text. When none does, the stored cake types
            // are cleared so they stop counting toward the badge.
            if (String.join(",", DepartmentFilter.departmentNameList).contains("@@@Cakes & Pastries")) {
                groupList.add("Cake Type");
            } else {
                cakeTypeList.clear();
            }
        } else {
            // Without a selected department, the check is an exact element match on the product
            // list's category list, and cakeTypeList is left as it is.
            if (ProductListActivity.catList.contains("Cakes & Pastries")) {
                groupList.add("Cake Type");
            }
        }
    }

    /**
     * Resolves each group position to its name through mListDataGroup, and that name to its child
     * list through mListDataChild. The holder and text fields are shared across calls and are only
     * valid for the row being bound.
     */
    private class ExpandableListAdapterForOtherFilterWithCheckBox extends BaseExpandableListAdapter {

        private final List<String> mListDataGroup;
        private final Map<String, List<String>> mListDataChild;
        private final Activity mContext;
        private String groupText;
        private String childText;
        private GroupViewHolder groupViewHolder;
        private ChildViewHolder childViewHolder;

        public ExpandableListAdapterForOtherFilterWithCheckBox(final Activity context, final List<String> listDataGroup,
                                                               final Map<String, List<String>> listDataChild) {
            this.mContext = context;
            this.mListDataGroup = listDataGroup;
            this.mListDataChild = listDataChild;
        }

        @Override
        public String getChild(int groupPosition, int childPosition) {
            // A group name with no entry in the map makes get return null, so this call throws.
            return this.mListDataChild.get(this.mListDataGroup.get(groupPosition)).get(childPosition);
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return this.mListDataChild.get(this.mListDataGroup.get(groupPosition)).size();
        }

        @Override
        public String getGroup(int groupPosition) {
            return this.mListDataGroup.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return this.mListDataGroup.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, which is why hasStableIds returns false.
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            groupText = getGroup(groupPosition);

            // A fresh view gets a holder stored as its tag. A recycled view reuses that holder and
            // skips the findViewById lookups.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.parent_group, null);

                groupViewHolder = new GroupViewHolder();
                groupViewHolder.mGroupText = convertView.findViewById(R.id.txtParent);
                // Group rows use the plain tag, while child rows use a keyed tag, so the two
                // holder kinds never mix.
                convertView.setTag(groupViewHolder);
            } else {
                groupViewHolder = (GroupViewHolder) convertView.getTag();
            }
            groupViewHolder.mGroupText.setText(groupText);

            return convertView;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            childText = getChild(groupPosition, childPosition);
            // The group of this child, used below and by its checkbox listener. The group whose
            // header was clicked last (the field) is unset while no header has been clicked.
            final String groupName = getGroup(groupPosition);

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) this.mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.expandable_child, null);

                childViewHolder = new ChildViewHolder();
                childViewHolder.mChildText = convertView.findViewById(R.id.txtChild);
                childViewHolder.mCheckBox = convertView.findViewById(R.id.checkBoxChild);

                // setTag with a key requires a resource id as the key, and the layout id serves as
                // one here.
                convertView.setTag(R.layout.expandable_child, childViewHolder);
            } else {

                childViewHolder = (ChildViewHolder) convertView.getTag(R.layout.expandable_child);
            }

            childViewHolder.mChildText.setText(childText);
            // The old listener is removed before the checked state is restored below. Otherwise
            // setChecked on a recycled row would fire the previous row's listener and change its
            // lists and counters.
            childViewHolder.mCheckBox.setOnCheckedChangeListener(null);



            try {
                // The checked state is read back from the selection list of the current mode, or
                // from cakeTypeList, so it survives scrolling and rebuilds.
                if (groupName.equals("Size")) {
                    switch (sizeTag) {
                        //This means there is a list of category selected and dependent brand list is also selected
                        case "bothCategoryAndBrand":
                            if (categoryBrandDependentSizeNameList.contains(childText)) {
                                childViewHolder.mCheckBox.setChecked(true);
                            } else {
                                childViewHolder.mCheckBox.setChecked(false);
                            }
                            break;
                        //This means there is no category list but only normal brand list is selected
                        case "onlyNormalBrand":
                            if (brandDependentSizeNameList.contains(childText)) {
                                childViewHolder.mCheckBox.setChecked(true);
                            } else {
                                childViewHolder.mCheckBox.setChecked(false);
                            }
                            break;
                        //This means only category list selected but dependent brand not selected
                        case "onlyCategory":
                            if (categoryDependentSizeNameList.contains(childText)) {
                                childViewHolder.mCheckBox.setChecked(true);
                            } else {
                                childViewHolder.mCheckBox.setChecked(false);
                            }
                            break;
                        //This means no category is selected
                        case "normal":
                            if (directNormalSizeNameList.contains(childText)) {
                                childViewHolder.mCheckBox.setChecked(true);
                            } else {
                                childViewHolder.mCheckBox.setChecked(false);
                            }
                            break;
                    }
                }else if(groupName.equals("Cake Type")){
                    if(cakeTypeList.contains(childText)){
                        childViewHolder.mCheckBox.setChecked(true);
                    }else {
                        childViewHolder.mCheckBox.setChecked(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A real user tick or untick records the change in the current mode's list and
            // counter, then redraws the badge.
            childViewHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener

                    () {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {

                    // The value is read again from childrenByGroup by the positions captured at
                    // bind time, so it names the item this row was bound to, not whatever the
                    // recycled view shows later.
                    String childName = childrenByGroup.get(groupList.get(groupPosition)).get(childPosition);

                    // add appends even if the name is already present. Duplicates do not come from
                    // rebinding, because restoring the state at bind time runs with the listener
                    // removed.
                    if (isChecked) {

                        try {
                            if (groupName.equals("Size")) {
                                switch (sizeTag) {
                                    //This means there is a list of category selected and dependent brand list is also selected
                                    case "bothCategoryAndBrand":
                                        categoryBrandDependentSizeNameList.add(childName);
                                        // Each counter moves in step with its list, so the badge
                                        // changes without a full recount.
                                        categoryBrandCount++;
                                        break;
                                    //This means there is no category list but only normal brand list is selected
                                    case "onlyNormalBrand":
                                        brandDependentSizeNameList.add(childName);
                                        brandCount++;
                                        break;
                                    //This means only category list selected but dependent brand not selected
                                    case "onlyCategory":
                                        categoryDependentSizeNameList.add(childName);
                                        categoryCount++;
                                        break;
                                    //This means no category is selected
                                    case "normal":
                                        directNormalSizeNameList.add(childName);
                                        directNormalCount++;
                                        break;
                                }
                            }else if(groupName.equals("Cake Type")){
                                // Cake types have no counter, and their number is taken from the
                                // list size when the badge is drawn.
                                cakeTypeList.add(childName);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {
                        try {
                            if (groupName.equals("Size")) {
                                switch (sizeTag) {
                                    //This means there is a list of category selected and dependent brand list is also selected
                                    case "bothCategoryAndBrand":
                                        // childName is a String, so this calls remove(Object) and
                                        // deletes the first equal entry, not an entry at an index.
                                        categoryBrandDependentSizeNameList.remove(childName);
                                        // The decrement runs whether or not remove found the name,
                                        // keeping the count in step with the tick events.
                                        categoryBrandCount--;
                                        break;
                                    //This means there is no category list but only normal brand list is selected
                                    case "onlyNormalBrand":
                                        brandDependentSizeNameList.remove(childName);
                                        brandCount--;
                                        break;
                                    //This means only category list selected but dependent brand not selected
                                    case "onlyCategory":
                                        categoryDependentSizeNameList.remove(childName);
                                        categoryCount--;
                                        break;
                                    //This means no category is selected
                                    case "normal":
                                        directNormalSizeNameList.remove(childName);
                                        directNormalCount--;
                                        break;
                                }
                            } else if(groupName.equals("Cake Type")) {
                                // As above, remove takes a String, so it deletes the first
                                // matching entry.
                                cakeTypeList.remove(childName);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Same badge rule as the first draw in onCreateView. For example, with sizeTag
                    // "normal", after a tick that raises directNormalCount from 1 to 2 and with
                    // one cake type, the badge reads "3".
                    switch (sizeTag) {
                        //This means there is a list of category selected and dependent brand list is also selected
                        case "bothCategoryAndBrand":
                            if (categoryBrandCount == 0){
                                FilterLayout.tvOtherFilterCount.setVisibility(View.INVISIBLE);
                            }else {
                                FilterLayout.tvOtherFilterCount.setVisibility(View.VISIBLE);
                                FilterLayout.tvOtherFilterCount.setText(String.valueOf(categoryBrandCount+cakeTypeList.size()));
                            }
                            break;
                        //This means there is no category list but only normal brand list is selected
                        case "onlyNormalBrand":
                            if (brandCount == 0){
                                FilterLayout.tvOtherFilterCount.setVisibility(View.INVISIBLE);
                            }else{
                                FilterLayout.tvOtherFilterCount.setVisibility(View.VISIBLE);
                                FilterLayout.tvOtherFilterCount.setText(String.valueOf(brandCount+cakeTypeList.size()));
                            }
                            break;
                        //This means only category list selected but dependent brand not selected
                        case "onlyCategory":
                            if (categoryCount == 0){
                                FilterLayout.tvOtherFilterCount.setVisibility(View.INVISIBLE);
                            }else{
                                FilterLayout.tvOtherFilterCount.setVisibility(View.VISIBLE);
                                FilterLayout.tvOtherFilterCount.setText(String.valueOf(categoryCount+cakeTypeList.size()));
                            }
                            break;
                        //This means no category is selected
                        case "normal":
                            if (directNormalCount == 0){
                                FilterLayout.tvOtherFilterCount.setVisibility(View.INVISIBLE);
                            }else{
                                FilterLayout.tvOtherFilterCount.setVisibility(View.VISIBLE);
                                FilterLayout.tvOtherFilterCount.setText(String.valueOf(directNormalCount+cakeTypeList.size()));
                            }
                            break;
                    }
                    // The cake-type-only fallback again applies only when every size counter is
                    // zero.
                    if (categoryBrandCount == 0 && brandCount == 0 && categoryCount == 0 && directNormalCount == 0) {
                        if (cakeTypeList.size() > 0) {
                            FilterLayout.tvOtherFilterCount.setVisibility(View.VISIBLE);
                            FilterLayout.tvOtherFilterCount.setText(String.valueOf(cakeTypeList.size()));
                        } else {
                            FilterLayout.tvOtherFilterCount.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });

            // Registers on the host activity a callback that calls notifyDataSetChanged, so every
            // visible row rebinds and reads the static lists again. This runs on each child bind.
            // If the activity is not a FilterLayout, the cast throws and the catch shows a toast
            // instead.
            try {
                ((FilterLayout) getActivity()).setFragmentRefreshListener(new FilterLayout.FragmentRefreshListener() {
                    @Override
                    public void onRefresh() {
                        {
                            expListAdapter.notifyDataSetChanged();

                        }
                    }
                });
            }catch (Exception e){

                Toast.makeText(getActivity(), "There are no data to clear", Toast.LENGTH_LONG).show();

            }

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // False because the ids above are positions, which change when the lists change.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows are not selectable, so the checkbox inside each row handles the input.
            return false;
        }

        /**
         * Caches the group title view so recycled group rows skip the lookup.
         */
        public final class GroupViewHolder {

            TextView mGroupText;

        }

        /**
         * Caches the child label and checkbox so recycled child rows skip the lookups.
         */
        public final class ChildViewHolder {

            TextView mChildText;
            CheckBox mCheckBox;

        }


    }
}
