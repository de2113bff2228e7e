package com.obsanex.stepper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical stepper. Set a Config and the items, then call build().
 *
 * The view is also the fragment container of the steps: SteppersAdapter adds each step's fragment
 * into the container with this view's id and then moves the fragment's view into the step's row.
 * The view therefore needs an id that stays the same when the activity is recreated, so give it an
 * android:id in the layout. Without one it gets a generated id.
 */
public class SteppersView extends LinearLayout {

    private final RecyclerView recyclerView;
    private Config config;
    private List<SteppersItem> items = new ArrayList<>();

    public SteppersView(Context context) {
        this(context, null);
    }

    public SteppersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (getId() == NO_ID) {
            setId(generateViewId());
        }

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(recyclerView);
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * The list is used as given, not copied. Call build() afterwards.
     */
    public void setItems(List<SteppersItem> items) {
        this.items = items;
    }

    /**
     * Creates the adapter from the config and items and shows the first step.
     */
    public void build() {
        SteppersAdapter steppersAdapter = new SteppersAdapter(this, config, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(steppersAdapter);
    }

    public static class Config {

        private FragmentManager fragmentManager;
        private OnFinishAction onFinishAction;
        private OnCancelAction onCancelAction;
        private OnChangeStepAction onChangeStepAction;
        private final boolean cancelAvailable = true;

        public FragmentManager getFragmentManager() {
            return fragmentManager;
        }

        /**
         * Without a fragment manager the steps show no fragments.
         */
        public void setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public OnFinishAction getOnFinishAction() {
            return onFinishAction;
        }

        public void setOnFinishAction(OnFinishAction onFinishAction) {
            this.onFinishAction = onFinishAction;
        }

        public OnCancelAction getOnCancelAction() {
            return onCancelAction;
        }

        public void setOnCancelAction(OnCancelAction onCancelAction) {
            this.onCancelAction = onCancelAction;
        }

        public OnChangeStepAction getOnChangeStepAction() {
            return onChangeStepAction;
        }

        public void setOnChangeStepAction(OnChangeStepAction onChangeStepAction) {
            this.onChangeStepAction = onChangeStepAction;
        }

        public boolean isCancelAvailable() {
            return cancelAvailable;
        }
    }
}
