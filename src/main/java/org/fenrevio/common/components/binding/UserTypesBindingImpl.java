/*
 * Binds a user-type picker: the presenter fills two id labels, and the user model's status checks
 * one of three radio buttons. A tap on the action button asks the purchase view model to query
 * in-app products. Change callbacks and invalidateAll mark bits in mDirtyFlags under the lock, and
 * executeBindings snapshots them and rewrites only the views whose mask is hit. The click path
 * runs through a PositionClickListener created once in the constructor, which holds this binding
 * as its ItemClickCallback.
 */
package org.fenrevio.common.components.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.components.BR;
import org.fenrevio.common.components.click.PositionClickListener;

public class UserTypesBindingImpl extends UserTypesBaseBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids 7 to 14 cover the radio groups, the promo radios and the show-promo button. These
        // have no binding tag and are found by id after the tagged views in slots 0 to 6.
        sViewsWithIds.put(org.fenrevio.common.components.ViewIds.user_types, 7);
        sViewsWithIds.put(org.fenrevio.common.components.ViewIds.promos, 8);
        sViewsWithIds.put(org.fenrevio.common.components.ViewIds.promo_shruti, 9);
        sViewsWithIds.put(org.fenrevio.common.components.ViewIds.promo_sadhakam, 10);
        sViewsWithIds.put(org.fenrevio.common.components.ViewIds.promo_shrutibox, 11);
        sViewsWithIds.put(org.fenrevio.common.components.ViewIds.promo_rating, 12);
        sViewsWithIds.put(org.fenrevio.common.components.ViewIds.promo_offer, 13);
        sViewsWithIds.put(org.fenrevio.common.components.ViewIds.show_promo, 14);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    // listeners
    private final android.view.View.OnClickListener callback;

    public UserTypesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 slots: seven tagged views plus eight found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private UserTypesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: id 0 routes to the purchase view model handler and id 1 to
        // the user model handler.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioGroup) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioGroup) bindings[7]
            );
        this.androidIdText.setTag(null);
        this.actionButton.setTag(null);
        this.firebaseIdText.setTag(null);
        this.freeRadio.setTag(null);
        // The container is kept here because the base class has no field for it.
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.premiumRadio.setTag(null);
        this.trialRadio.setTag(null);
        setRootTag(root);
        // listeners
        callback = new org.fenrevio.common.components.click.PositionClickListener(this, 1);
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
            // 0x10 lies in all three masks (0x14, 0x1a and 0x10), so a full invalidate refills
            // both labels, resets the radios and attaches the click listener.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unlisted ids return false, so no rebind is requested for them.
        switch (localFieldId) {
            case 0 :
                return onChangeUserTypesViewModel((org.fenrevio.common.components.ragasiyam.PurchaseViewModel) object, fieldId);
            case 1 :
                return onChangeUserModel((org.fenrevio.common.components.ragasiyam.User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserTypesViewModel(org.fenrevio.common.components.ragasiyam.PurchaseViewModel UserTypesViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserModel(org.fenrevio.common.components.ragasiyam.User UserModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.userStatus) {
            // A userStatus change sets 0x8, which hits only the 0x1a mask, so the radios are
            // recomputed and the id labels are left alone.
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so bits set during the pass start another one.
            mDirtyFlags = 0;
        }
        java.lang.String userTypesViewModelAndroidIdString = null;
        org.fenrevio.common.components.device.AudioSessionState presenter = mPresenter;
        java.lang.String userTypesViewModelFirebaseIdString = null;
        boolean userModelIsFreeUserModelGetAdapterUserStatus = false;
        org.fenrevio.common.components.ragasiyam.User userModel = mUserModel;
        boolean userModelIsPremiumUserModelGetAdapterUserStatus = false;
        boolean userModelIsTrialUserModelGetAdapterUserStatus = false;
        org.fenrevio.common.components.ragasiyam.UserStatus userModelGetAdapterUserStatus = null;

        // When presenter is null both id strings stay null, and Java string concatenation turns
        // them into "android_id: null" and "firebase id: null".
        if ((dirtyFlags & 0x14L) != 0) {

                // read presenter != null
                if (presenter != null) {
                    // read presenter.getAndroidId()
                    userTypesViewModelAndroidIdString = presenter.getAndroidId();
                    // read presenter.getInstanceId()
                    userTypesViewModelFirebaseIdString = presenter.getInstanceId();
                }
                // read ("android_id: ") + (userTypesViewModelAndroidIdString)
                userTypesViewModelAndroidIdString = "android_id: " + userTypesViewModelAndroidIdString;
                // read ("firebase id: ") + (userTypesViewModelFirebaseIdString)
                userTypesViewModelFirebaseIdString = "firebase id: " + userTypesViewModelFirebaseIdString;
        }
        // Example: a user with status TRIAL checks trialRadio and unchecks the other two; a null
        // model or a null status unchecks all three.
        if ((dirtyFlags & 0x1aL) != 0) {

                // read userModel.getStatus()
                userModelGetAdapterUserStatus = (userModel != null) ? userModel.getStatus() : null;
                // read userModel.getStatus() == UserStatus.FREE
                userModelIsFreeUserModelGetAdapterUserStatus = (userModelGetAdapterUserStatus) == (org.fenrevio.common.components.ragasiyam.UserStatus.FREE);
                // read userModel.getStatus() == UserStatus.PREMIUM
                userModelIsPremiumUserModelGetAdapterUserStatus = (userModelGetAdapterUserStatus) == (org.fenrevio.common.components.ragasiyam.UserStatus.PREMIUM);
                // read userModel.getStatus() == UserStatus.TRIAL
                userModelIsTrialUserModelGetAdapterUserStatus = (userModelGetAdapterUserStatus) == (org.fenrevio.common.components.ragasiyam.UserStatus.TRIAL);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.androidIdText, userTypesViewModelAndroidIdString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firebaseIdText, userTypesViewModelFirebaseIdString);
        }
        // Set only on a full invalidate, since the listener object never changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.actionButton.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.freeRadio, userModelIsFreeUserModelGetAdapterUserStatus);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.premiumRadio, userModelIsPremiumUserModelGetAdapterUserStatus);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.trialRadio, userModelIsTrialUserModelGetAdapterUserStatus);
        }
    }
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // Reads the current view model at click time; if none is set, the click does nothing.
        org.fenrevio.common.components.ragasiyam.PurchaseViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.queryInAppProducts();
        }
    }
    // Dirty bits: 0x1 viewModel, 0x2 userModel, 0x4 presenter, 0x8 userModel.userStatus, 0x10 invalidate all.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
