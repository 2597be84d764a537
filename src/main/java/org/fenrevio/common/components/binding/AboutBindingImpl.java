/*
 * Binds the About layout. The constructor collects the layout's views into a 26-slot array, casts
 * each slot into the base class fields, and creates one PositionClickListener per clickable view,
 * each built with this object and its own position number. The setters record variables and raise
 * bits in mDirtyFlags; executeBindings later copies and clears those bits and updates only the
 * views whose inputs changed. Clicks arrive at onItemClick, which switches on the position and
 * calls the current AboutPageBase listener. Activity and listener are read at click time, so
 * changing them needs no view update.
 */
package org.fenrevio.common.components.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import org.fenrevio.common.components.AboutPageBase;
import org.fenrevio.common.components.AnalyticsLogger;
import org.fenrevio.common.components.BR;
import org.fenrevio.common.components.StringRes;
import org.fenrevio.common.components.ViewIds;
import org.fenrevio.common.components.about.AboutOptions;
import org.fenrevio.common.components.click.PositionClickListener;
import org.fenrevio.common.components.tuning.AppInfo;

public class AboutBindingImpl extends AboutBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id and placed at these slots, and the slot
        // numbers must agree with the casts in the private constructor. For example, app_icon goes
        // to slot 23, which is cast to ImageView and passed as appIcon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.about_guideline_end, 18);
        sViewsWithIds.put(ViewIds.about_guideline_center, 19);
        sViewsWithIds.put(ViewIds.about_guideline_top, 20);
        sViewsWithIds.put(ViewIds.about_guideline_start, 21);
        sViewsWithIds.put(ViewIds.about_guideline_bottom, 22);
        sViewsWithIds.put(ViewIds.app_icon, 23);
        sViewsWithIds.put(ViewIds.header_title, 24);
        sViewsWithIds.put(ViewIds.header_subtitle, 25);
    }
    // views
    private final ConstraintLayout mboundView0;
    // variables
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each listener's position is fixed at construction. For instance, mCallback16 carries 11 and
     * is attached to youtubeIcon, so a tap there reaches case 11 of onItemClick.
     */
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback22;

    /**
     * The bits are 0x1 view model, 0x2 activity, 0x4 about options, 0x8 listener and 0x10 full
     * rebind. The field starts with every bit set, and the constructor's invalidateAll replaces
     * that with 0x10.
     */
    private long mDirtyFlags = -1L;

    public AboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 26 slots cover the root, the tagged views and the eight id-mapped views, up to slot
        // 25.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private AboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 1 is the
        // toolbar, slot 9 the Play Store button, slot 2 the version text, and so on. A mismatch
        // here either throws ClassCastException or wires the wrong view to a field.
        super(bindingComponent, root, 0, (ImageView) bindings[23], (Toolbar) bindings[1], (MaterialButton) bindings[9],
                (ImageView) bindings[15], (ImageView) bindings[7], (TextView) bindings[8], (ImageView) bindings[14], (Guideline) bindings[20],
                (Guideline) bindings[22], (Guideline) bindings[21], (Guideline) bindings[18], (Guideline) bindings[19],
                (TextView) bindings[24], (TextView) bindings[25], (TextView) bindings[11], (TextView) bindings[12],
                (ImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[10], (ImageView) bindings[3],
                (TextView) bindings[4], (ImageView) bindings[17], (ImageView) bindings[16],
                (TextView) bindings[2], (ImageView) bindings[13]);
        // The views reset here are exactly the root plus those that executeBindings updates or
        // attaches listeners to; the id-mapped views in sViewsWithIds are left as they are.
        this.toolbar.setTag(null);
        this.emailIcon.setTag(null);
        this.emailText.setTag(null);
        this.facebookIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.creditsText.setTag(null);
        this.defaultIntentIcon.setTag(null);
        this.defaultIntentText.setTag(null);
        this.aboutLink.setTag(null);
        this.playStoreButton.setTag(null);
        this.shareIcon.setTag(null);
        this.shareText.setTag(null);
        this.telegramIcon.setTag(null);
        this.twitterIcon.setTag(null);
        this.versionText.setTag(null);
        this.websiteIcon.setTag(null);
        this.websiteText.setTag(null);
        this.youtubeIcon.setTag(null);
        // Associates this binding with the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback6 = new PositionClickListener(this, 15);
        mCallback16 = new PositionClickListener(this, 11);
        mCallback1 = new PositionClickListener(this, 6);
        mCallback11 = new PositionClickListener(this, 2);
        mCallback21 = new PositionClickListener(this, 12);
        mCallback8 = new PositionClickListener(this, 9);
        mCallback3 = new PositionClickListener(this, 5);
        mCallback13 = new PositionClickListener(this, 1);
        mCallback18 = new PositionClickListener(this, 13);
        mCallback15 = new PositionClickListener(this, 8);
        mCallback10 = new PositionClickListener(this, 4);
        mCallback20 = new PositionClickListener(this, 14);
        mCallback5 = new PositionClickListener(this, 10);
        mCallback23 = new PositionClickListener(this, 7);
        mCallback22 = new PositionClickListener(this, 3);
        // Sets only the full-rebind bit and schedules the first executeBindings, which sets the
        // toolbar title, the click listeners and both bound values.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR: 0x10 on its own makes every branch of
            // executeBindings run, because each mask there includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, whether by a setter or by invalidateAll, until
            // executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View v) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // activity
        android.app.Activity activity = null;
        // listener
        AboutPageBase listener = null;




        // Share, default-intent and email each have two positions because both the icon and its
        // text are clickable: 1 and 2 share, 3 and 4 launch the default intent, 5 and 6 compose
        // email. Each branch reads mListener, and mActivity where needed, into locals and does
        // nothing when the listener is null. The activity is passed on as read, so it may still be
        // null.
        switch(position) {
            case 1
                : {

                    activity = mActivity;
                    listener = mListener;

                    listenerJavaLangObjectNull = (listener) != (null);
                    if (listenerJavaLangObjectNull) {
                        // The origin is fixed to About for every click on this screen.
                        listener.shareAppWith(activity, AnalyticsLogger.EventOrigin.About);
                    }


                    break;
                }
            case 2
                : {

                    activity = mActivity;
                    listener = mListener;

                    listenerJavaLangObjectNull = (listener) != (null);
                    if (listenerJavaLangObjectNull) {
                        listener.shareAppWith(activity, AnalyticsLogger.EventOrigin.About);
                    }


                    break;
                }
            case 3
                : {

                    listener = mListener;

                    listenerJavaLangObjectNull = (listener) != (null);
                    if (listenerJavaLangObjectNull) {
                        listener.launchDefaultIntent(AnalyticsLogger.EventOrigin.About);
                    }


                    break;
                }
            case 4
                : {

                    listener = mListener;

                    listenerJavaLangObjectNull = (listener) != (null);
                    if (listenerJavaLangObjectNull) {
                        listener.launchDefaultIntent(AnalyticsLogger.EventOrigin.About);
                    }


                    break;
                }
            case 5
                : {

                    listener = mListener;

                    listenerJavaLangObjectNull = (listener) != (null);
                    if (listenerJavaLangObjectNull) {
                        // composeEmail takes no arguments, so this branch reads only the listener.
                        listener.composeEmail();
                    }


                    break;
                }
            case 6
                : {

                    listener = mListener;

                    listenerJavaLangObjectNull = (listener) != (null);
                    if (listenerJavaLangObjectNull) {
                        listener.composeEmail();
                    }


                    break;
                }
            case 7
                : {

                    listener = mListener;

                    listenerJavaLangObjectNull = (listener) != (null);
                    if (listenerJavaLangObjectNull) {
                        listener.openPlayStore(AnalyticsLogger.EventOrigin.About);
                    }


                    break;
                }
            case 8
                : {

                    activity = mActivity;
                    listener = mListener;

                    listenerJavaLangObjectNull = (listener) != (null);
                    if (listenerJavaLangObjectNull) {
                        // Reached from aboutLink, whose visibility follows the
                        // research-attribution flag.
                        listener.showAboutText(activity);
                    }


                    break;
                }
            case 9
                : {

                    activity = mActivity;
                    listener = mListener;

                    listenerJavaLangObjectNull = (listener) != (null);
                    if (listenerJavaLangObjectNull) {
                        listener.showCreditsDialog(activity);
                    }


                    break;
                }
            case 10
                : {

                    activity = mActivity;
                    listener = mListener;

                    listenerJavaLangObjectNull = (listener) != (null);
                    if (listenerJavaLangObjectNull) {
                        // Position 10 comes from websiteText.
                        listener.openWebsite(activity);
                    }


                    break;
                }
            case 11
                : {

                    activity = mActivity;
                    listener = mListener;

                    listenerJavaLangObjectNull = (listener) != (null);
                    if (listenerJavaLangObjectNull) {
                        // Positions 11 to 15 each pass a string resource id naming the target: 11
                        // YouTube, 12 Facebook, 13 website, 14 Twitter, 15 Telegram.
                        listener.openUrlResource(StringRes.youtube_channel, activity);
                    }


                    break;
                }
            case 12
                : {

                    activity = mActivity;
                    listener = mListener;

                    listenerJavaLangObjectNull = (listener) != (null);
                    if (listenerJavaLangObjectNull) {
                        listener.openUrlResource(StringRes.facebook_page, activity);
                    }


                    break;
                }
            case 13
                : {

                    activity = mActivity;
                    listener = mListener;

                    listenerJavaLangObjectNull = (listener) != (null);
                    if (listenerJavaLangObjectNull) {
                        // The website icon goes through openUrlResource with
                        // StringRes.website, while websiteText at position 10 calls
                        // openWebsite.
                        listener.openUrlResource(StringRes.website, activity);
                    }



                    break;
                }
            case 14
                : {

                    activity = mActivity;
                    listener = mListener;

                    listenerJavaLangObjectNull = (listener) != (null);
                    if (listenerJavaLangObjectNull) {
                        listener.openUrlResource(StringRes.twitter_profile, activity);
                    }


                    break;
                }
            case 15: {

                activity = mActivity;
                listener = mListener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.openUrlResource(StringRes.telegram_channel, activity);
                }


                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // field change to react to.
        return false;
    }

    @Override
    public void setViewModel(AppInfo ViewModel) {
        // The field is written before the bit is raised, so a pass triggered by the bit sees the
        // new value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 falls in the 0x11 mask, so only versionText is refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setActivity(android.app.Activity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 is in no mask of executeBindings, because the activity is read only when a
            // click is handled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    @Override
    public void setListener(AboutPageBase Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x8 is likewise in no mask; the next click simply uses the new listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setAboutViewModel(AboutOptions AboutViewModel) {
        this.mAboutViewModel = AboutViewModel;
        synchronized(this) {
            // Bit 0x4 falls in the 0x14 mask, which recomputes aboutLink's visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.aboutViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter called during this pass sets a fresh
        // bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // toolbar title
        java.lang.String aboutTitle = null;
        // view model
        AppInfo viewModel = mViewModel;
        // view model version name
        java.lang.String viewModelVersionName = null;
        // aboutViewModel
        AboutOptions aboutViewModel = mAboutViewModel;
        // view model != null
        boolean viewModelJavaLangObjectNull = false;
        // aboutViewModel showResearchAttribution
        boolean aboutViewModelShowResearchAttribution = false;
        // aboutViewModel showResearchAttribution ? View.VISIBLE : View.GONE
        int aboutViewModelShowResearchAttributionViewVISIBLEViewGONE = 0;

        // Runs for a new view model or a full rebind. A null view model leaves
        // viewModelVersionName null, and that null is still written to versionText below.
        if ((dirtyFlags & 0x11L) != 0) {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelVersionName = viewModel.getVersionName();
            }
        }
        // A null AboutOptions leaves the flag false, so aboutLink becomes GONE. For example, after
        // only setAboutViewModel with showResearchAttribution true, dirtyFlags is 0x4: 0x4 & 0x14
        // is nonzero, so the result is VISIBLE, while the 0x11 and 0x10 branches are skipped.
        if ((dirtyFlags & 0x14L) != 0) {
            if (aboutViewModel != null) {
                // read showResearchAttribution
                aboutViewModelShowResearchAttribution = aboutViewModel.getShowResearchAttribution();
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(aboutViewModelShowResearchAttribution) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }


            // showResearchAttribution ? View.VISIBLE : View.GONE
            aboutViewModelShowResearchAttributionViewVISIBLEViewGONE = aboutViewModelShowResearchAttribution ? View.VISIBLE : View.GONE;
        }
        // The title comes from the toolbar's own resources and does not depend on any variable, so
        // it is read only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {


            // read toolbar.getResources().getString(StringRes.about_title)
            aboutTitle = toolbar.getResources().getString(StringRes.about_title);
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            {
                this.toolbar.setTitle(aboutTitle);
            }

            // The listener objects never change after construction, so they are attached once, on
            // the full-rebind pass. For example, playStoreButton gets position 7 and twitterIcon
            // gets 14.
            this.playStoreButton.setOnClickListener(mCallback23);
            this.websiteIcon.setOnClickListener(mCallback18);
            this.emailIcon.setOnClickListener(mCallback3);
            this.emailText.setOnClickListener(mCallback1);
            this.facebookIcon.setOnClickListener(mCallback21);
            this.creditsText.setOnClickListener(mCallback8);
            this.websiteText.setOnClickListener(mCallback5);
            this.defaultIntentIcon.setOnClickListener(mCallback22);
            this.defaultIntentText.setOnClickListener(mCallback10);
            this.aboutLink.setOnClickListener(mCallback15);
            this.shareIcon.setOnClickListener(mCallback13);
            this.shareText.setOnClickListener(mCallback11);
            this.telegramIcon.setOnClickListener(mCallback6);
            this.twitterIcon.setOnClickListener(mCallback20);
            this.youtubeIcon.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.aboutLink.setVisibility(aboutViewModelShowResearchAttributionViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, viewModelVersionName);
        }
    }

}
