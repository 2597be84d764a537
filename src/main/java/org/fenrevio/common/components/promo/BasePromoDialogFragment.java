/*
 * Base for promo dialogs. Subclasses build the AlertDialog; this class attaches button colouring
 * and back-key handling, then reports each outcome to a FragmentLifecycleListener before
 * dismissing. The positive answer calls onFragmentResumed; the negative answer and a released back
 * key call onFragmentStarted; the neutral answer calls onFragmentAttached; every dismissal calls
 * onFragmentDestroyed. PromoCampaign turns these calls into snoozing and prohibiting.
 */
package org.fenrevio.common.components.promo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import dagger.android.support.AndroidSupportInjection;

import app.util.DialogUtils;
import app.util.FragmentUtils;

import org.fenrevio.common.components.ColorRes;
import org.fenrevio.common.components.FragmentLifecycleListener;
import org.fenrevio.common.components.FragmentLifecycleListeners;
import org.fenrevio.common.components.Styles;

public abstract class BasePromoDialogFragment extends DialogFragment {
  protected FragmentLifecycleListener promoListener = FragmentLifecycleListeners.getInstance();

  // Releasing the back key counts as a negative answer; all key events are consumed.
  private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    boolean shouldHandle = keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
    if (shouldHandle) {
      onNegative();
    }
    // Because the press of back is consumed too, back never cancels the dialog on its own; the
    // answer always goes through onNegative.
    return true;
  }

  private void attachKeyListener(AlertDialog dialog) {
    dialog.setOnKeyListener(this::onDialogKey);
  }

  abstract protected AlertDialog buildDialog();

  public void onPositive() {
    promoListener.onFragmentResumed(this);
    FragmentUtils.dismiss(this);
  }

  protected AlertDialog.Builder createBuilder() {
    return new AlertDialog.Builder(new ContextThemeWrapper(getContext(), Styles.dialogTheme));
  }

  public void onNegative() {
    promoListener.onFragmentStarted(this);
    FragmentUtils.dismiss(this);
  }

  public void onNeutral() {
    promoListener.onFragmentAttached(this);
    FragmentUtils.dismiss(this);
  }

  public void setPromoListener(FragmentLifecycleListener promoListener) {
    // A null listener is replaced by the shared default instance, so the outcome methods never
    // call through null.
    this.promoListener = promoListener == null
            ? FragmentLifecycleListeners.getInstance() : promoListener;
  }

  protected void attachShowListener(AlertDialog dialog) {
    // Runs on show, once the buttons exist; only the negative and neutral buttons get
    // ColorRes.dialogButton.
    dialog.setOnShowListener(dialog1 -> {
      int color = ColorRes.dialogButton;
      DialogUtils.setButtonColor(dialog, DialogInterface.BUTTON_NEGATIVE, color);
      DialogUtils.setButtonColor(dialog, DialogInterface.BUTTON_NEUTRAL, color);
    });
  }

  @Override
  public void onAttach(Context context) {
    // Dependencies are injected before super.onAttach, so they are set before the fragment's later
    // lifecycle steps use them.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    promoListener.onFragmentDestroyed(this);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog dialog = buildDialog();
    attachShowListener(dialog);
    attachKeyListener(dialog);
    return dialog;
  }
}
