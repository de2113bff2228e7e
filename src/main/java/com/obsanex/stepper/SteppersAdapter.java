/*
 * Runs a vertical stepper in a RecyclerView, one row per SteppersItem, where only the row at
 * currentStep inflates the expanded layout. Binding a row sets its number or check mark, labels
 * and buttons, attaches or detaches the item's fragment in the host view, then moves that
 * fragment's view into the row's frame. Continue and Previous call changeToStep, which records
 * beforeStep, rebinds every row between the two steps and reports the change through config. Each
 * item's observer keeps its row's Continue button enabled state in sync.
 */
package com.obsanex.stepper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.obsanex.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

class SteppersAdapter extends RecyclerView.Adapter<SteppersViewHolder> {

    private static final String TAG = "SteppersAdapter";

    private List<SteppersItem> items;
    private final FragmentManager fragmentManager;
    private final Map<Integer, Integer> frameLayoutIds = new HashMap<>();
    private final Context context;
    private final SteppersView.Config config;
    private final SteppersView steppersView;

    private static final int VIEW_COLLAPSED = 0;
    private static final int VIEW_EXPANDED = 1;


    /**
     * Starts at -1 so that no row counts as the step being left on the first binds; changeToStep
     * sets it to the step just left, and that row's content stays visible until it is animated
     * away.
     */
    private int beforeStep = -1;
    private int currentStep = 0;
    /**
     * Counter for ids handed out by findUnusedId; it only grows, so one adapter never hands out
     * the same id twice.
     */
    private int lastGeneratedId = 87352142;
    /**
     * Shared within one bind: created lazily, then committed and cleared before onBindViewHolder
     * returns.
     */
    private FragmentTransaction fragmentTransaction;

    public SteppersAdapter(SteppersView steppersView, SteppersView.Config config, List<SteppersItem> items) {
        this.steppersView = steppersView;
        this.context = steppersView.getContext();
        this.config = config;
        this.items = items;
        this.fragmentManager = config.getFragmentManager();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type follows currentStep, so rows rebound after a step change get a holder with
        // the matching collapsed or expanded layout.
        return position == currentStep ? VIEW_EXPANDED : VIEW_COLLAPSED;
    }

    @Override
    public SteppersViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = null;
        if (viewType == VIEW_COLLAPSED) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.steppers_item, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.steppers_item_expanded, parent, false);
        }
        return new SteppersViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SteppersViewHolder holder, final int i) {
        // The click listeners below capture this position, so they act on the row as it was when
        // bound.
        final int position = holder.getAdapterPosition();
        final SteppersItem steppersItem = items.get(position);

        // Steps before currentStep count as done. With currentStep 2, rows 0 and 1 show a check,
        // row 2 shows "3" in accent colour and row 3 shows "4" in gray.
        holder.setChecked(position < currentStep);

        if (holder.isChecked()) {
            holder.roundedView.setChecked(true);
        } else {
            holder.roundedView.setChecked(false);
            holder.roundedView.setText(position + 1 + "");
        }
        if (position == currentStep || holder.isChecked()) {
            holder.roundedView.setCircleAccentColor();
        } else {
            holder.roundedView.setCircleGrayColor();
        }
        holder.textViewLabel.setText(steppersItem.getLabel());
        holder.textViewSubLabel.setText(steppersItem.getSubLabel());
        // The row being left stays visible here so that AnimationUtils.hide can animate it away at
        // the end of this method.
        holder.linearLayoutContent.setVisibility(position == currentStep || position == beforeStep ? View.VISIBLE : View.GONE);
        holder.buttonContinue.setEnabled(steppersItem.isPositiveButtonEnable());

        // Only the holder bound last shows this item; the observers of holders bound to it before
        // would set the Continue of whatever step those holders show now.
        steppersItem.deleteObservers();
        steppersItem.addObserver(new Observer() {
            @Override
            public void update(Observable observable, Object o) {
                if (observable != null) {
                    SteppersItem item = (SteppersItem) observable;
                    holder.buttonContinue.setEnabled(item.isPositiveButtonEnable());
                }
            }
        });

        if (position == this.getItemCount() - 1) {//if last step
            // Shown as Finish: on the last step it finishes.
            holder.buttonContinue.setVisibility(View.VISIBLE);
            holder.buttonContinue.setText(context.getResources().getString(R.string.step_finish));
            holder.buttonCancel.setVisibility(View.GONE);
        } else {
            holder.buttonContinue.setText(context.getResources().getString(R.string.step_continue));
        }
        holder.buttonPrevious.setVisibility(View.GONE);

        holder.buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the last step Continue calls onFinish. Otherwise an item's own continue
                // handler runs instead of nextStep, so the stepper moves on only if that handler
                // calls it.
                if (position == getItemCount() - 1) {//if is last step
                    config.getOnFinishAction().onFinish();
                } else {
                    if(steppersItem.getOnClickContinue() != null){
                        steppersItem.getOnClickContinue().onClick();
                    } else {
                        nextStep();
                    }
                }

            }
        });
        holder.buttonPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preStep();
            }
        });

        if (config.isCancelAvailable()) {
            if (this.config.getOnCancelAction() != null) {
                holder.buttonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        config.getOnCancelAction().onCancel();
                    }
                });
            }
        } else {
            holder.buttonCancel.setVisibility(View.GONE);
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (frameLayoutIds.get(position) == null) {
            frameLayoutIds.put(position, findUnusedId(holder.itemView));
        }

        if (this.config.getFragmentManager() != null && steppersItem.getFragment() != null) {
            holder.frameLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            // Every row frame carries the same tag, which lets the move below tell whether a
            // fragment view already sits inside a row frame.
            holder.frameLayout.setTag(frameLayoutName());

            if (fragmentTransaction == null) {
                fragmentTransaction = this.fragmentManager.beginTransaction();
            }
            // The tag joins the host view id and the position; id 5 and position 2 give
            // "android:steppers:5:2", so each step finds its own fragment again on later binds.
            String fragmentName = makeFragmentName(steppersView.getId(), position);
            Fragment fragment = fragmentManager.findFragmentByTag(fragmentName);
            // Rows before the step being left detach their fragment. The step being left and the
            // current step attach their existing fragment, or add the item's fragment to the host
            // view. Rows after the current step leave their fragment as it is.
            if (position < beforeStep) {
                if (fragment != null) {
                    fragmentTransaction.detach(fragment);
                }
            } else if (position == beforeStep || position == currentStep) {
                if (fragment != null) {
                    fragmentTransaction.attach(fragment);
                } else {
                    Fragment itemFragment = steppersItem.getFragment();
                    fragmentTransaction.add(steppersView.getId(), itemFragment, fragmentName);
                }
            }
            // Executing at once makes sure the fragment has its view before it is moved below.
            // commitAllowingStateLoss lets this run even after the fragment manager has saved its
            // state.
            if (this.fragmentTransaction != null) {
                this.fragmentTransaction.commitAllowingStateLoss();
                this.fragmentTransaction = null;
                this.fragmentManager.executePendingTransactions();
            }

            // move the fragment's view into this item's frame layout
            if (this.fragmentManager.findFragmentByTag(fragmentName) != null && this.fragmentManager.findFragmentByTag(fragmentName).getView() != null) {
                View view = this.fragmentManager.findFragmentByTag(fragmentName).getView();
                // A view whose parent is not a row frame, such as one just added to steppersView
                // by the transaction, is taken out and put into this row's frame, replacing
                // whatever that frame held.
                if (view.getParent() != null && frameLayoutName() != ((View) view.getParent()).getTag()) {
                    steppersView.removeViewInLayout(view);
                    holder.frameLayout.removeAllViews();
                    holder.frameLayout.addView(view);
                }
            }
        }

        if (beforeStep == position) {
            AnimationUtils.hide(holder.linearLayoutContent);
        }

        // The item is marked displayed only on its first bind as the current step.
        if (currentStep == position) {
            if (!steppersItem.isDisplayed()) {
                steppersItem.setDisplayed();
            }
        }
    }

    void nextStep() {
        changeToStep(currentStep + 1);
    }

    void preStep() {
        changeToStep(currentStep - 1);
    }

    /**
     * Asking for the current step does nothing. The step is not bounds checked; it must lie from 0
     * to getItemCount() - 1, because items.get and the bind read it. Moving from step 1 to 3
     * notifies 3 rows starting at 1, and moving back from 3 to 1 notifies the same rows.
     */
    void changeToStep(int step) {
        if (step != this.currentStep) {
            this.beforeStep = this.currentStep;
            this.currentStep = step;

            // second argument is the number of items, covering both steps
            if (this.beforeStep < this.currentStep) {
                notifyItemRangeChanged(this.beforeStep, this.currentStep - this.beforeStep + 1);
            } else {
                notifyItemRangeChanged(this.currentStep, this.beforeStep - this.currentStep + 1);
            }

            if (this.config.getOnChangeStepAction() != null) {
                SteppersItem item = this.items.get(this.currentStep);
                this.config.getOnChangeStepAction().onChangeStep(this.currentStep, item);
            }
        }
    }

    /**
     * Only swaps the list. The RecyclerView is not notified here, so a caller must refresh it
     * after the change.
     */
    protected void setItems(List<SteppersItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Increments past ids already used in the row's view tree and returns the first free one.
     */
    private int findUnusedId(View view) {
        while (true) {
            lastGeneratedId++;
            if (view.findViewById(lastGeneratedId) == null) {
                return lastGeneratedId;
            }
        }
    }


    private static String makeFragmentName(int viewId, long position) {
        return "android:steppers:" + viewId + ":" + position;
    }


    private static String frameLayoutName() {
        return "android:steppers:framelayout";
    }
}
