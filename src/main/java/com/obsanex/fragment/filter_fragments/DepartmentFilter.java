/*
 * Shows main categories as expandable groups with a checkbox for each subcategory, and records
 * each checked pair in the public static departmentNameList, which BrandFilter reads to choose its
 * mode. onCreateView builds groupList from ProductListActivity.uniqueMainCategory and
 * childrenByGroup from productMainCategory and mainCat_CatHashMap, then installs the adapter. The
 * adapter keeps checked flags in the static mChildCheckStates, keyed by group index, and restores
 * them whenever a child row is bound. Each checkbox change updates both static structures and the
 * department badge in FilterLayout. A refresh listener registered on FilterLayout redraws rows
 * from the stored flags.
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DepartmentFilter extends Fragment {

    /**
     * Maps a group index to one flag per child index; each array is sized from getChildrenCount
     * when the group is first bound. Because it is keyed by position, the flags match rows only
     * while group and child order stay the same.
     */
    public static final HashMap<Integer, boolean[]> mChildCheckStates = new HashMap<>();
    public static final ArrayList<String> departmentNameList = new ArrayList<>();
    private ExpandableListView expListView;
    /**
     * Each main category with its sorted subcategory names, in insertion order.
     */
    private final Map<String, List<String>> childrenByGroup = new LinkedHashMap<>();
    private List<String> groupList;
    private ExpListViewAdapterWithCheckbox expListAdapter;

    /**
     * Holds the flag array of the group being bound or changed.
     */
    private boolean[] getChecked;
    /**
     * Index of the last expanded group; -1 before any group has been expanded.
     */
    private int previousItem = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__department_filter, container, false);

        expListView = view.findViewById(R.id.departmentExpList);

        // groupList and childrenByGroup must be filled before the adapter is created below,
        // because it reads them on every callback.
        createGroupList();

        createCollection();

        // set the adapter on the expandable list
        expListAdapter = new ExpListViewAdapterWithCheckbox(getActivity(), groupList, childrenByGroup);
        expListView.setAdapter(expListAdapter);

        // set the group expand listener for exclusive group expand in an expandable listview
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Keeps at most one group open. Example: expanding group 2 while group 0 is open
                // collapses group 0 and sets previousItem to 2; expanding the same group again
                // collapses nothing.
                if (groupPosition != previousItem)
                    expListView.collapseGroup(previousItem);
                previousItem = groupPosition;
            }
        });
        // Only the visibility is set here; the number shown is whatever the checkbox listener last
        // wrote.
        if (DepartmentFilter.this.departmentNameList.size() != 0) {
            FilterLayout.tvDepartmentFilterCount.setVisibility(View.VISIBLE);
        } else {
            FilterLayout.tvDepartmentFilterCount.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    private void createCollection() {

        Set<String> mainCatKeys = ProductListActivity.mainCat_CatHashMap.keySet();

        for (String mainCategory : ProductListActivity.productMainCategory) {
            // A main category with no entry in the map gets no subcategories.
            ArrayList<String> subCategories = new ArrayList<>();
            if (mainCatKeys.contains(mainCategory)) {
                subCategories = ProductListActivity.mainCat_CatHashMap.get(mainCategory);

                for (int i = 0; i < subCategories.size(); i++) {
                    String subCategoryItem = subCategories.get(i);
                    // Each '#' in a name becomes ',', so "Shoes#Boots" is listed as "Shoes,Boots";
                    // the entry is replaced inside the list that get returned.
                    if (subCategoryItem.contains("#")) {
                        subCategories.set(i, subCategoryItem.replace("#", ","));

                    }
                }
            }
            // Sorted in natural String order; child indexes follow this order, and the flag arrays
            // in mChildCheckStates rely on it.
            Collections.sort(subCategories);
            // A main category listed twice replaces its earlier entry.
            childrenByGroup.put(mainCategory, subCategories);
        }
    }

    /**
     * Group order follows uniqueMainCategory. Every group name must be a key in childrenByGroup,
     * or getChildrenCount and getChild fail.
     */
    private void createGroupList() {

        try {
            groupList = new ArrayList<>();
            // Any exception, such as a null source, is printed and leaves groupList as it was
            // created.
            groupList.addAll(ProductListActivity.uniqueMainCategory);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Rows are reused through holder objects stored as tags; the group list and child map are read
     * on each callback, not copied.
     */
    private class ExpListViewAdapterWithCheckbox extends BaseExpandableListAdapter {

        final Activity mContext;
        ChildViewHolder childViewHolder;
        GroupViewHolder groupViewHolder;
        final List<String> mListDataGroup;
        final Map<String, List<String>> mListDataChild;
        String groupText;
        String childText;

        public ExpListViewAdapterWithCheckbox(Activity context, List<String> listDataGroup, Map<String, List<String>> listDataChild) {
            mContext = context;
            mListDataGroup = listDataGroup;
            mListDataChild = listDataChild;
        }

        @Override
        public int getGroupCount() {
            return mListDataGroup.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // The number of children of the group at index groupPosition.
            return mListDataChild.get(mListDataGroup.get(groupPosition)).size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            // The group ID that appears at the index groupPosition.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // The child ID within the group at the index groupPosition.
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            // Specifies whether the IDs for the children and for the groups always refer to the same objects.
            return false;
        }
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Return the group View for the parent at the index groupPosition.
            groupText = (String) getGroup(groupPosition);
            // A holder is created and tagged only for a new row; a reused row gets its holder back
            // from the tag.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.parent_group, null);
                groupViewHolder = new GroupViewHolder();
                groupViewHolder.mGroupText = convertView.findViewById(R.id.txtParent);
                convertView.setTag(groupViewHolder);


            }
            else {

                groupViewHolder = (GroupViewHolder) convertView.getTag();
            }
            groupViewHolder.mGroupText.setText(groupText);
            return convertView;
        }

        @Override
        public String getChild(int groupPosition, int childPosition) {
            // Return the child for the group at the index groupPosition and the child at the index childPosition for the group.
            return mListDataChild.get(mListDataGroup.get(groupPosition)).get(childPosition);
        }

        @Override
        public String getGroup(int groupPosition) {
            // The group at the specified position.
            return mListDataGroup.get(groupPosition);
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children are not selectable, so taps are handled by each row's checkbox rather than
            // by a child click listener.
            return false;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Always return a View to prevent a NullPointerException
            childText = getChild(groupPosition, childPosition);

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.expandable_child, null);
                childViewHolder = new ChildViewHolder();
                childViewHolder.mChildText = convertView.findViewById(R.id.txtChild);
                childViewHolder.mCheckBox = convertView.findViewById(R.id.checkBoxChild);
                // Stored under a key, so this tag is separate from the row's plain tag.
                convertView.setTag(R.layout.expandable_child, childViewHolder);

            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag(R.layout.expandable_child);
            }
            childViewHolder.mChildText.setText(childText);

            // Clearing the listener first stops setChecked below from firing the previous row's
            // listener and adding or removing a name.
            childViewHolder.mCheckBox.setOnCheckedChangeListener(null);

            try {
                // A group bound for the first time gets an all-false array sized to its children;
                // later binds read the stored flag. Any exception here is printed, and the
                // checkbox keeps its prior state.
                if (mChildCheckStates.containsKey(groupPosition)) {

                    getChecked = mChildCheckStates.get(groupPosition);
                    childViewHolder.mCheckBox.setChecked(getChecked[childPosition]);

                } else {
                    getChecked = new boolean[getChildrenCount(groupPosition)];
                    mChildCheckStates.put(groupPosition, getChecked);
                    childViewHolder.mCheckBox.setChecked(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            childViewHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The pair is rebuilt from the captured positions, so child "Boots" of group
                    // "Shoes" becomes "Boots@@@Shoes".
                    String departmentName = childrenByGroup.get(groupList.get(groupPosition)).get(childPosition) + "@@@" + groupList.get(groupPosition);

                    if (isChecked) {
                        departmentNameList.add(departmentName);

                        // The array exists because this group's flags were stored before the
                        // listener was attached.
                        getChecked = mChildCheckStates.get(groupPosition);
                        getChecked[childPosition] = isChecked;
                        mChildCheckStates.put(groupPosition, getChecked);

                    } else {
                        // ArrayList.remove drops only the first equal name.
                        departmentNameList.remove(departmentName);

                        getChecked = mChildCheckStates.get(groupPosition);
                        getChecked[childPosition] = isChecked;
                        mChildCheckStates.put(groupPosition, getChecked);

                    }
                    // The badge shows the number of checked pairs and is hidden at zero.
                    if (DepartmentFilter.this.departmentNameList.size() != 0) {
                        FilterLayout.tvDepartmentFilterCount.setVisibility(View.VISIBLE);
                        FilterLayout.tvDepartmentFilterCount.setText("" + DepartmentFilter.this.departmentNameList.size());
                    } else {
                        FilterLayout.tvDepartmentFilterCount.setVisibility(View.INVISIBLE);
                    }

                }
            });
            // Registered again each time a child row is bound; onRefresh rebinds the visible rows
            // from mChildCheckStates.
            try {
                ((FilterLayout) getActivity())
                        .setFragmentRefreshListener(new FilterLayout.FragmentRefreshListener() {
                            @Override
                            public void onRefresh() {

                                expListAdapter.notifyDataSetChanged();

                            }
                        });

            }
            catch (Exception e){
                // Reached if the cast or the call throws, for example when the host is not a
                // FilterLayout; a long toast is shown instead.
                Toast.makeText(DepartmentFilter.this.getActivity(),"There are no data to clear",Toast.LENGTH_LONG).show();
            }


            return convertView;
        }

        /**
         * Holds the group title view, so a reused row skips findViewById.
         */
        public final class GroupViewHolder {
            TextView mGroupText;

        }

        /**
         * Holds the child's checkbox and title, so a reused row skips findViewById.
         */
        public final class ChildViewHolder {
            CheckBox mCheckBox;
            TextView mChildText;
        }
    }


}
