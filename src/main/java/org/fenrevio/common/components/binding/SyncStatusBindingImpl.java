/*
 * Shows the state of a fetch task by toggling view visibility from the status of a
 * FetchStatusObservable. setSyncModel and the model's change callbacks set dirty bits under the
 * lock and request a rebind. executeBindings then reads getStatus() once, derives two visibility
 * values from it, and applies them to six views.
 */
package org.fenrevio.common.components.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.components.BR;
import org.fenrevio.common.components.cloud.FetchStatusObservable;

public class SyncStatusBindingImpl extends SyncStatusBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no ids or includes: all seven views carry binding tags, so mapBindings finds
        // each by tag in slots 0 to 6.
        sViewsWithIds = null;
    }

    public SyncStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SyncStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, id 0, for the sync model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.titleText.setTag(null);
        this.progressBar.setTag(null);
        this.detailText.setTag(null);
        this.errorIcon.setTag(null);
        this.successIcon.setTag(null);
        this.retryButton.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Schedules the first pass so every visibility is set even before a model arrives.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 together with 0x1 (model) and 0x2 (status) makes up the mask 0x7 tested
            // below.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0 is registered; other ids return false and do not trigger a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSyncModel((org.fenrevio.common.components.cloud.FetchStatusObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSyncModel(org.fenrevio.common.components.cloud.FetchStatusObservable SyncModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                // A status change sets 0x2, which still falls inside 0x7, so it recomputes all
                // views.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSyncModel(FetchStatusObservable syncModel) {
        // Re-points the status listener to the new model under id 0. Passing null drops it, and
        // the next pass hides both groups of views.
        updateRegistration(0, syncModel);
        this.mSyncModel = syncModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.syncModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so a status change during the pass schedules
            // another one.
            mDirtyFlags = 0;
        }
        org.fenrevio.common.components.cloud.TaskState syncModelTaskState = null;
        org.fenrevio.common.components.cloud.FetchStatusObservable syncModel = mSyncModel;
        int ErrorIconAndroidVisibilityAndroidVISIBLEAndroidGONE = 0;
        int ProgressBarAndroidVisibilityAndroidVISIBLEAndroidGONE = 0;
        boolean syncModelTaskStateIsFailed = false;
        boolean syncModelTaskStateIsInProgress = false;

        // Any of the three bits recomputes everything, since both visibility values come from the
        // same status read.
        if ((dirtyFlags & 0x7L) != 0) {

                // read syncModel.getStatus()
                syncModelTaskState = (syncModel != null) ? syncModel.getStatus() : null;
                // read syncModel.getStatus() == TaskState.FAILED
                syncModelTaskStateIsFailed = (syncModelTaskState) == (org.fenrevio.common.components.cloud.TaskState.FAILED);
                // read syncModel.getStatus() == TaskState.IN_PROGRESS
                syncModelTaskStateIsInProgress = (syncModelTaskState) == (org.fenrevio.common.components.cloud.TaskState.IN_PROGRESS);
            // Bits 0x8 to 0x40 live only in the local copy and record the branch taken; the
            // visibility values are computed from the booleans directly.
            if((dirtyFlags & 0x7L) != 0) {
                if(syncModelTaskStateIsFailed) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(syncModelTaskStateIsInProgress) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read syncModel.getStatus() == TaskState.FAILED ? View.VISIBLE : View.GONE
                ErrorIconAndroidVisibilityAndroidVISIBLEAndroidGONE = ((syncModelTaskStateIsFailed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read syncModel.getStatus() == TaskState.IN_PROGRESS ? View.VISIBLE : View.GONE
                ProgressBarAndroidVisibilityAndroidVISIBLEAndroidGONE = ((syncModelTaskStateIsInProgress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Worked cases: FAILED gives VISIBLE for the error value and GONE for the progress value,
        // and IN_PROGRESS gives the reverse. Any other status, or a null model giving a null
        // status, makes both values GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            // Four views follow the error value and two, progressBar and titleText, follow the
            // progress value.
            this.detailText.setVisibility(ErrorIconAndroidVisibilityAndroidVISIBLEAndroidGONE);
            this.errorIcon.setVisibility(ErrorIconAndroidVisibilityAndroidVISIBLEAndroidGONE);
            this.progressBar.setVisibility(ProgressBarAndroidVisibilityAndroidVISIBLEAndroidGONE);
            this.retryButton.setVisibility(ErrorIconAndroidVisibilityAndroidVISIBLEAndroidGONE);
            this.successIcon.setVisibility(ErrorIconAndroidVisibilityAndroidVISIBLEAndroidGONE);
            this.titleText.setVisibility(ProgressBarAndroidVisibilityAndroidVISIBLEAndroidGONE);
        }
    }
    // Dirty bits: 0x1 syncModel, 0x2 syncModel.status, 0x4 invalidate all.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
