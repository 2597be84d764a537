/*
 * Binds a speed-selection layout to a TuningPresenter. Twelve radio buttons get fixed labels from
 * Kattai constants and a checked state that matches the presenter's current Kattai. A text view
 * shows the note name, and a RadioGroup is shown or made invisible according to isSixOrAbove.
 * setSettings registers the presenter as local field 0, its property notifications set bits in
 * dirtyFlags, and executeBindings turns those bits into view updates. Along the way it derives
 * extra bits recording whether SIX, SIX_AND_HALF or SEVEN is selected, so that SIX_LOW,
 * SIX_AND_HALF_LOW and SEVEN_LOW check the same three buttons.
 */
package org.fenrevio.common.audio.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.fenrevio.common.audio.AudioConstants;
import org.fenrevio.common.audio.ViewIds;
import org.fenrevio.common.audio.kattai.Kattai;
import org.fenrevio.common.audio.kattai.TuningPresenter;
import org.fenrevio.common.views.RadioGroupTable;

public class RadioSpeedBinding extends RadioSpeedBindingBase {

    /**
     * This layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * speedTable, lowSpeedSix and lowSpeedSeven carry no binding expressions, so they are found by
     * id and placed in slots 15, 16 and 17.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.speedTable, 15);
        sViewsWithIds.put(ViewIds.lowSpeedSix, 16);
        sViewsWithIds.put(ViewIds.lowSpeedSeven, 17);
    }

    /**
     * The input bits are 0x1 for a replaced presenter or _all, 0x2|0x4 for kattai, 0x8 for
     * sixOrAbove, 0x10 for noteName and 0x20 for a full rebind. Bits 0x40 and higher are set only
     * on the local copy inside executeBindings, in not-selected/selected pairs: 0x40/0x80 for SIX,
     * 0x100/0x200 for SIX_AND_HALF, 0x400/0x800 for isSixOrAbove and 0x1000/0x2000 for SEVEN.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final FrameLayout rootFrame;

    public RadioSpeedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                18, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root frame, and slots 1 to 14 hold views with binding expressions. Arguments
     * follow the order of RadioSpeedBindingBase's constructor, which is why slot 17 comes first:
     * lowSpeedSeven is its first view parameter. The local field count of 1 is for the presenter.
     */
    private RadioSpeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RadioButton) bindings[17]
                , (RadioButton) bindings[2]
                , (RadioButton) bindings[1]
                , (RadioButton) bindings[6]
                , (RadioButton) bindings[5]
                , (RadioButton) bindings[9]
                , (RadioButton) bindings[4]
                , (RadioButton) bindings[3]
                , (RadioButton) bindings[8]
                , (RadioButton) bindings[7]
                , (RadioButton) bindings[11]
                , (RadioButton) bindings[10]
                , (RadioButton) bindings[13]
                , (TextView) bindings[14]
                , (RadioGroupTable) bindings[15]
                , (RadioButton) bindings[16]
                , (RadioGroup) bindings[12]
        );
        // mapBindings has finished with the layout tags, so each bound view's tag is reset.
        this.speedOneAndHalf.setTag(null);
        this.speedOne.setTag(null);
        this.speedTwoAndHalf.setTag(null);
        this.speedTwo.setTag(null);
        this.speedThree.setTag(null);
        this.speedFourAndHalf.setTag(null);
        this.speedFour.setTag(null);
        this.speedFiveAndHalf.setTag(null);
        this.speedFive.setTag(null);
        this.speedSixAndHalf.setTag(null);
        this.speedSix.setTag(null);
        this.speedSeven.setTag(null);
        this.description.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.radioGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * There is no included binding here, so only this binding's own bits count as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0x20 is part of every top-level mask, so a full rebind rewrites the labels, checked states,
     * description and visibility.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSpeedSettings((TuningPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * A kattai change sets both 0x2 and 0x4. It therefore matches the 0x23 mask for the nine plain
     * buttons and the 0x27 mask for the six, six-and-a-half and seven buttons.
     */
    private boolean onChangeSpeedSettings(TuningPresenter observableField, int fieldId) {
        if (fieldId == AudioConstants._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == AudioConstants.kattai) {
            synchronized (this) {
                dirtyFlags |= 0x2L | 0x4L;
            }
            return true;
        }
        else if (fieldId == AudioConstants.sixOrAbove) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == AudioConstants.noteName) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a notification that arrives during
        // the pass is kept for the next one. Derived bits are added only to this local copy.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A null presenter leaves every Kattai test false, which unchecks all twelve buttons. The
        // description is cleared, and isSixOrAbove reads as false, which hides the group.
        TuningPresenter settings = this.settings;
        boolean settingsKattaiOne = false;
        boolean settingsKattaiOneAndHalf = false;
        boolean settingsKattaiTwo = false;
        boolean settingsKattaiTwoAndHalf = false;
        boolean settingsKattaiThree = false;
        boolean settingsKattaiFour = false;
        boolean settingsKattaiFourAndHalf = false;
        boolean settingsKattaiFive = false;
        boolean settingsKattaiFiveAndHalf = false;
        boolean settingsKattaiSix = false;
        boolean settingsKattaiSixAndHalf = false;
        boolean settingsKattaiSeven = false;
        boolean settingsKattaiSixLow = false;
        boolean settingsKattaiSixAndHalfLow = false;
        boolean settingsKattaiSevenLow = false;
        boolean speedSixChecked = false;
        boolean speedSixAndHalfChecked = false;
        boolean speedSevenChecked = false;
        String settingsNoteName = null;
        int settingsIsSixOrAboveVisibility = 0;

        if ((dirtyFlags & 0x3fL) != 0) {

                // 0x29 = 0x1|0x8|0x20, so the visibility is recomputed for a new presenter, a
                // sixOrAbove change or a full rebind.
                if (((dirtyFlags & 0x29L) != 0)) {
                        boolean settingsIsSixOrAbove = false;

                        if (settings != null) {
                            settingsIsSixOrAbove = settings.isSixOrAbove();
                        }
                    if((dirtyFlags & 0x29L) != 0) {
                        if(settingsIsSixOrAbove) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }

                    // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the hidden group still keeps
                    // its layout space.
                    settingsIsSixOrAboveVisibility = settingsIsSixOrAbove ?0:4;
                }
                // 0x27 = 0x1|0x2|0x4|0x20, covering every case in which the selected Kattai may
                // have changed.
                if (((dirtyFlags & 0x27L) != 0)) {
                        Kattai settingsKattai1 = null;

                        if (settings != null) {
                            settingsKattai1 = settings.getKattai();
                        }
                    // Each of these nine flags is true only for its exact constant, so at most one
                    // of them holds.
                    if((dirtyFlags & 0x23L) != 0) {
                        settingsKattaiFour = settingsKattai1 == Kattai.FOUR;
                        settingsKattaiTwoAndHalf = settingsKattai1 == Kattai.TWO_AND_HALF;
                        settingsKattaiFive = settingsKattai1 == Kattai.FIVE;
                        settingsKattaiThree = settingsKattai1 == Kattai.THREE;
                        settingsKattaiOne = settingsKattai1 == Kattai.ONE;
                        settingsKattaiTwo = settingsKattai1 == Kattai.TWO;
                        settingsKattaiFiveAndHalf = settingsKattai1 == Kattai.FIVE_AND_HALF;
                        settingsKattaiFourAndHalf = settingsKattai1 == Kattai.FOUR_AND_HALF;
                        settingsKattaiOneAndHalf = settingsKattai1 == Kattai.ONE_AND_HALF;
                    }

                    // These three are computed on every pass through this block, because the
                    // derived bits below depend on them.
                    settingsKattaiSeven = settingsKattai1 == Kattai.SEVEN;
                    settingsKattaiSix = settingsKattai1 == Kattai.SIX;
                    settingsKattaiSixAndHalf = settingsKattai1 == Kattai.SIX_AND_HALF;
                    // Records, for each of the three buttons, whether its regular Kattai is
                    // selected. For SEVEN this sets 0x2000; for any other value it sets 0x1000,
                    // which allows the SEVEN_LOW test below to run. The two blocks that follow do
                    // the same for SIX (0x80/0x40) and SIX_AND_HALF (0x200/0x100).
                    if((dirtyFlags & 0x27L) != 0) {
                        if(settingsKattaiSeven) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    if((dirtyFlags & 0x27L) != 0) {
                        if(settingsKattaiSix) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    if((dirtyFlags & 0x27L) != 0) {
                        if(settingsKattaiSixAndHalf) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                }
                // 0x31 = 0x1|0x10|0x20, so the note name is read for a new presenter, a noteName
                // change or a full rebind.
                if (((dirtyFlags & 0x31L) != 0)) {
                        settingsNoteName = settings != null ?settings.getNoteName():null;
                }
        }
        // The low variants only need checking when the matching regular speed is not selected.
        if ((dirtyFlags & 0x1140L) != 0) {
                // 0x1140 combines the three not-selected bits, and getKattai is read again here.
                // For example, with SIX_LOW the SIX test fails and 0x40 is set, so
                // settingsKattaiSixLow becomes true, while the SIX_AND_HALF_LOW and SEVEN_LOW
                // tests stay false.
                Kattai settingsKattai2 = settings != null ? settings.getKattai() : null;
                settingsKattaiSixAndHalfLow = ((dirtyFlags & 0x100L) != 0) && settingsKattai2 == Kattai.SIX_AND_HALF_LOW;
                settingsKattaiSixLow = ((dirtyFlags & 0x40L) != 0) && settingsKattai2 == Kattai.SIX_LOW;
                settingsKattaiSevenLow = ((dirtyFlags & 0x1000L) != 0) && settingsKattai2 == Kattai.SEVEN_LOW;
        }
        // Each of the three buttons is checked for either its regular or its low variant. For
        // example, SEVEN_LOW leaves settingsKattaiSeven false but settingsKattaiSevenLow true, so
        // speedSevenChecked is true.
        if ((dirtyFlags & 0x27L) != 0) {
                speedSixAndHalfChecked = settingsKattaiSixAndHalf ?true:settingsKattaiSixAndHalfLow;
                speedSevenChecked = settingsKattaiSeven ?true:settingsKattaiSevenLow;
                speedSixChecked = settingsKattaiSix ?true:settingsKattaiSixLow;
        }
        // The labels come only from Kattai constants, so they are set once per full rebind and not
        // on each presenter change.
        if ((dirtyFlags & 0x20L) != 0) {
                TextViewBindingAdapter.setText(this.speedOneAndHalf, Kattai.ONE_AND_HALF.toString());
                TextViewBindingAdapter.setText(this.speedOne, Kattai.ONE.toString());
                TextViewBindingAdapter.setText(this.speedTwoAndHalf, Kattai.TWO_AND_HALF.toString());
                TextViewBindingAdapter.setText(this.speedTwo, Kattai.TWO.toString());
                TextViewBindingAdapter.setText(this.speedThree, Kattai.THREE.toString());
                TextViewBindingAdapter.setText(this.speedFourAndHalf, Kattai.FOUR_AND_HALF.toString());
                TextViewBindingAdapter.setText(this.speedFour, Kattai.FOUR.toString());
                TextViewBindingAdapter.setText(this.speedFiveAndHalf, Kattai.FIVE_AND_HALF.toString());
                TextViewBindingAdapter.setText(this.speedFive, Kattai.FIVE.toString());
                TextViewBindingAdapter.setText(this.speedSixAndHalf, Kattai.SIX_AND_HALF.toString());
                TextViewBindingAdapter.setText(this.speedSix, Kattai.SIX.toString());
                TextViewBindingAdapter.setText(this.speedSeven, Kattai.SEVEN.toString());
        }
        // Only the button that matches the current Kattai is checked, and the other eight are
        // explicitly unchecked.
        if ((dirtyFlags & 0x23L) != 0) {
                CompoundButtonBindingAdapter.setChecked(this.speedOneAndHalf, settingsKattaiOneAndHalf);
                CompoundButtonBindingAdapter.setChecked(this.speedOne, settingsKattaiOne);
                CompoundButtonBindingAdapter.setChecked(this.speedTwoAndHalf, settingsKattaiTwoAndHalf);
                CompoundButtonBindingAdapter.setChecked(this.speedTwo, settingsKattaiTwo);
                CompoundButtonBindingAdapter.setChecked(this.speedThree, settingsKattaiThree);
                CompoundButtonBindingAdapter.setChecked(this.speedFourAndHalf, settingsKattaiFourAndHalf);
                CompoundButtonBindingAdapter.setChecked(this.speedFour, settingsKattaiFour);
                CompoundButtonBindingAdapter.setChecked(this.speedFiveAndHalf, settingsKattaiFiveAndHalf);
                CompoundButtonBindingAdapter.setChecked(this.speedFive, settingsKattaiFive);
        }
        if ((dirtyFlags & 0x27L) != 0) {
                CompoundButtonBindingAdapter.setChecked(this.speedSixAndHalf, speedSixAndHalfChecked);
                CompoundButtonBindingAdapter.setChecked(this.speedSix, speedSixChecked);
                CompoundButtonBindingAdapter.setChecked(this.speedSeven, speedSevenChecked);
        }
        // The note name is null when there is no presenter, which clears the text.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.description, settingsNoteName);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.radioGroup.setVisibility(settingsIsSixOrAboveVisibility);
        }
    }

    /**
     * updateRegistration moves local field 0 to the new presenter, so that presenter's
     * notifications reach onChangeSpeedSettings. 0x1 then matches every data mask, and property id
     * AudioConstants.settings is announced.
     */
    @Override
    public void setSettings(@Nullable TuningPresenter settings) {
        updateRegistration(0, settings);
        this.settings = settings;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(AudioConstants.settings);
        super.requestRebind();
    }
}
