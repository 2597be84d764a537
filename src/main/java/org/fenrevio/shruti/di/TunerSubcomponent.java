/*
 * Declares the Dagger Android member injector for TuningDialogFragment; Builder creates it for a
 * given fragment.
 */
package org.fenrevio.shruti.di;

import dagger.android.AndroidInjector;
import org.fenrevio.common.audio.kattai.TuningDialogFragment;

public interface TunerSubcomponent extends AndroidInjector<TuningDialogFragment> {
  interface Builder extends AndroidInjector.Factory<TuningDialogFragment> {}
}
