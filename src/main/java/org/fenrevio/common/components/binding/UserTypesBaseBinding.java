/*
 * Abstract holder for a user-type picker layout. It exposes two id text views, an action button,
 * and three radio buttons for free, premium and trial status. It keeps the presenter, the purchase
 * view model and the user model that the subclass reads when binding.
 */
package org.fenrevio.common.components.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import org.fenrevio.common.components.device.AudioSessionState;
import org.fenrevio.common.components.ragasiyam.PurchaseViewModel;
import org.fenrevio.common.components.ragasiyam.User;

public abstract class UserTypesBaseBinding extends ViewDataBinding {
  public final TextView androidIdText;

  public final MaterialButton actionButton;

  public final TextView firebaseIdText;

  public final RadioButton freeRadio;

  public final RadioButton premiumRadio;

  public final RadioButton trialRadio;

  /**
   * Source of the id strings shown in androidIdText and firebaseIdText; may be null.
   */
  protected AudioSessionState mPresenter;

  protected PurchaseViewModel mViewModel;

  /**
   * Its status decides which of the three status radios is checked.
   */
  protected User mUserModel;

  protected UserTypesBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView androidIdText, MaterialButton actionButton, TextView firebaseIdText,
      RadioButton freeRadio, RadioButton premiumRadio, RadioButton promoOffer,
      RadioButton promoRating, RadioButton promoSadhakam, RadioButton promoShruti,
      RadioButton promoShrutibox, RadioGroup promos, MaterialButton showPromo, RadioButton trialRadio,
      RadioGroup userTypes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.androidIdText = androidIdText;
    this.actionButton = actionButton;
    this.firebaseIdText = firebaseIdText;
    this.freeRadio = freeRadio;
    this.premiumRadio = premiumRadio;
    this.trialRadio = trialRadio;
  }
}
