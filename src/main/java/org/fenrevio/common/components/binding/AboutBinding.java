/*
 * Declares the About screen's binding. It receives every view of the layout from the generated
 * subclass and keeps a public final reference to each view that code needs to touch. It also holds
 * the four bound variables that the subclass's setters write and that its click and bind logic
 * read. The constructor accepts the app icon, the header texts and five padding guidelines but
 * does not store them, so code outside the layout cannot reach them through this binding.
 */
package org.fenrevio.common.components.binding;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import org.fenrevio.common.components.AboutPageBase;
import org.fenrevio.common.components.about.AboutOptions;
import org.fenrevio.common.components.tuning.AppInfo;

public abstract class AboutBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final ImageView defaultIntentIcon;
    public final TextView versionText;
    public final MaterialButton playStoreButton;
    public final ImageView emailIcon;
    public final TextView emailText;
    public final TextView creditsText;
    public final TextView defaultIntentText;
    public final TextView shareText;
    public final ImageView shareIcon;
    public final ImageView websiteIcon;
    public final TextView websiteText;
    public final ImageView youtubeIcon;
    public final ImageView facebookIcon;
    public final ImageView telegramIcon;
    public final ImageView twitterIcon;
    public final TextView aboutLink;

    /**
     * Passed to listener calls; it is read afresh on each click rather than copied into views.
     */
    protected Activity mActivity;

    protected AboutPageBase mListener;

    /**
     * Supplies the flag that shows or hides aboutLink.
     */
    protected AboutOptions mAboutViewModel;

    /**
     * Source of the version name written into versionText.
     */
    protected AppInfo mViewModel;

    protected AboutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView appIcon
        , Toolbar toolbar
        , MaterialButton playStoreButton
        , ImageView websiteIcon
        , ImageView emailIcon
        , TextView emailText
        , ImageView facebookIcon
        , Guideline paddingGuidelineTop
        , Guideline paddingGuidelineBottom
        , Guideline paddingGuidelineStart
        , Guideline paddingGuidelineEnd
        , Guideline paddingGuidelineCenter
        , TextView headerTitle
        , TextView headerSubtitle
        , TextView creditsText
        , TextView websiteText
        , ImageView defaultIntentIconId
        , TextView defaultIntentText
        , TextView aboutLink
        , ImageView shareIcon
        , TextView shareText
        , ImageView telegramIcon
        , ImageView twitterIcon
        , TextView versionText
        , ImageView youtubeIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.playStoreButton = playStoreButton;
        this.websiteIcon = websiteIcon;
        this.emailIcon = emailIcon;
        this.emailText = emailText;
        this.facebookIcon = facebookIcon;
        this.creditsText = creditsText;
        this.websiteText = websiteText;
        // The parameter is named defaultIntentIconId but holds the view itself, which is stored as
        // defaultIntentIcon.
        this.defaultIntentIcon = defaultIntentIconId;
        this.defaultIntentText = defaultIntentText;
        this.aboutLink = aboutLink;
        this.shareIcon = shareIcon;
        this.shareText = shareText;
        this.telegramIcon = telegramIcon;
        this.twitterIcon = twitterIcon;
        this.versionText = versionText;
        this.youtubeIcon = youtubeIcon;
    }

    /**
     * Each implementation records the value, marks its dirty bit and schedules a rebind.
     */
    public abstract void setViewModel(AppInfo _viewModel);
    public abstract void setActivity(Activity _activity);
    public abstract void setListener(AboutPageBase _listener);
    public abstract void setAboutViewModel(AboutOptions _aboutViewModel);

}
