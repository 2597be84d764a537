/*
 * Concrete binding for the swaram tracker layout. It resolves 17 view slots once at construction,
 * observes up to twelve registered objects, and records what is stale in one long bit mask,
 * mDirtyFlags. Setters and property-change callbacks only OR bits into that mask under the object
 * lock and request a rebind. Later, executeBindings takes a snapshot of the mask and clears it,
 * reads drawable and color resource ids from the SwaramViewModel objects whose bits are set, and
 * pushes them onto the matching views. A view is written only when the mask covering its inputs
 * meets the snapshot, and the included sthayi combo binding is invalidated, checked and executed
 * alongside this one.
 */
package org.fenrevio.shruti.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ResourceUtils;
import org.fenrevio.common.components.binding.ImageBindingAdapters;
import org.fenrevio.shruti.BR;
import org.fenrevio.shruti.R;

public class SwaramTrackerBindingImpl extends SwaramTrackerBinding  {

    /**
     * Static layout metadata shared by every instance. It is built once in the static block and
     * passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 17 slots that mapBindings fills. The include sits inside slot 0, the root,
        // and its binding is stored in slot 15.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[]{"swaram_tracker_sthayi_combo"}, new int[]{15}, new int[]{R.layout.swaram_tracker_sthayi_combo});
        sViewsWithIds = new android.util.SparseIntArray();
        // The tuned ring view is located by its id and stored in slot 16, the last slot.
        sViewsWithIds.put(R.id.chala_swaram_tunedRing_imageView, 16);
    }
    // One bit per observed object or property; 0x8000000 forces a full rebind.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree once and returns the 17-element array that the private
     * constructor unpacks.
     */
    public SwaramTrackerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Unpacks the mapped slots by index, and the slot order does not follow the field order. For
     * example, slots 7 and 8 become the Dha1 and Dha2 images, while slots 1 and 2 become Ri1 and
     * Ri2. The 12 passed up sizes the observer table for registration ids 0 through 11.
     */
    private SwaramTrackerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12
                , (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[13], (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[11], (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[3]
                , (org.fenrevio.shruti.binding.SwaramBinding) bindings[15], (android.widget.ImageView) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
              );
        // Once mapBindings has found each view, the views are held in fields, so their binding
        // tags are reset to null.
        this.chalaSwaramDha1Image.setTag(null);
        this.chalaSwaramDha2Image.setTag(null);
        this.chalaSwaramGa2Image.setTag(null);
        this.chalaSwaramGa3Image.setTag(null);
        this.chalaSwaramMa1Image.setTag(null);
        this.chalaSwaramMa2Image.setTag(null);
        this.chalaSwaramNi2Image.setTag(null);
        this.chalaSwaramNi3Image.setTag(null);
        this.chalaSwaramRi1Image.setTag(null);
        this.chalaSwaramRi2Image.setTag(null);
        this.chalaSwaramDha3Text.setTag(null);
        this.chalaSwaramGa1Text.setTag(null);
        this.chalaSwaramNi1Text.setTag(null);
        this.chalaSwaramRi3Text.setTag(null);
        // Marks the included binding as contained by this one before invalidateAll below reaches
        // it.
        setContainedBinding(swaramTrackerSthayiCombo);
        this.root.setTag(null);
        setRootTag(root);
        // Called last, after every field is assigned, so the first pass binds all views by way of
        // the full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so any finer bits are replaced. Bit 0x8000000 is
            // part of every mask that executeBindings tests, so on its own it makes every view
            // rebind.
            mDirtyFlags = 134217728L;
        }
        // The include has its own dirty state and has to be invalidated separately, or it keeps
        // its previous values.
        swaramTrackerSthayiCombo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending if any bit of this binding is set or the include still has work.
        // The lock covers only the read of mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (swaramTrackerSthayiCombo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by the registration id that the matching setter passed to
        // updateRegistration, e.g. id 0 is Ga2 and id 11 is Ma2. An id not listed returns false,
        // meaning no bit was set.
        switch (localFieldId) {
            case 0 :
                return onChangeSwaramGa2((org.fenrevio.shruti.swaram.SwaramViewModel) object, fieldId);
            case 1 :
                return onChangeSwaramRi1((org.fenrevio.shruti.swaram.SwaramViewModel) object, fieldId);
            case 2 :
                return onChangeSwaramDha2((org.fenrevio.shruti.swaram.SwaramViewModel) object, fieldId);
            case 3 :
                return onChangeTuner((org.fenrevio.shruti.tuner.TunerViewModel) object, fieldId);
            case 4 :
                return onChangeSwaramMa1((org.fenrevio.shruti.swaram.SwaramViewModel) object, fieldId);
            case 5 :
                return onChangeSwaramNi3((org.fenrevio.shruti.swaram.SwaramViewModel) object, fieldId);
            case 6 :
                return onChangeSwaramDha1((org.fenrevio.shruti.swaram.SwaramViewModel) object, fieldId);
            case 7 :
                return onChangeSwaramRi2((org.fenrevio.shruti.swaram.SwaramViewModel) object, fieldId);
            case 8 :
                return onChangeSthayiCombo((org.fenrevio.shruti.binding.SwaramBinding) object, fieldId);
            case 9 :
                return onChangeSwaramGa3((org.fenrevio.shruti.swaram.SwaramViewModel) object, fieldId);
            case 10 :
                return onChangeSwaramNi2((org.fenrevio.shruti.swaram.SwaramViewModel) object, fieldId);
            case 11 :
                return onChangeSwaramMa2((org.fenrevio.shruti.swaram.SwaramViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0x8. A change to a single property returns
     * false.
     */
    private boolean onChangeTuner(org.fenrevio.shruti.tuner.TunerViewModel Tuner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * As with the tuner, only BR._all on the included binding sets a bit, here 0x100.
     */
    private boolean onChangeSthayiCombo(org.fenrevio.shruti.binding.SwaramBinding SthayiCombo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * BR._all sets 0x40, the same bit that setSwaramDha1 sets. Field 154 sets 0x100000, which only
     * the Dha1 drawable mask 0x8100040 tests.
     */
    private boolean onChangeSwaramDha1(org.fenrevio.shruti.swaram.SwaramViewModel SwaramDha1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Dha2 has two tracked properties. Field 154 reaches the drawable mask 0x8010004 through bit
     * 0x10000, and field 153 reaches the color mask 0x8021004 through bit 0x20000. Any other
     * property id is ignored.
     */
    private boolean onChangeSwaramDha2(org.fenrevio.shruti.swaram.SwaramViewModel SwaramDha2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 153) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Ga2 splits its properties the same way. Field 153 sets 0x2000, which the color mask
     * 0x8003001 reads, and field 154 sets 0x4000, which the drawable mask 0x8004001 reads.
     */
    private boolean onChangeSwaramGa2(org.fenrevio.shruti.swaram.SwaramViewModel SwaramGa2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 153) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Ga3 has only a drawable. Field 154 sets 0x800000, and the mask 0x8800200 tests that bit
     * before the Ga3 image is rebound.
     */
    private boolean onChangeSwaramGa3(org.fenrevio.shruti.swaram.SwaramViewModel SwaramGa3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 154 sets 0x40000. Together with Ma1's own bit 0x10 and the full bit, it forms the mask
     * 0x8040010.
     */
    private boolean onChangeSwaramMa1(org.fenrevio.shruti.swaram.SwaramViewModel SwaramMa1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 154 sets 0x4000000, which gives the Ma2 mask 0xc000800 = 0x8000000 | 0x4000000 |
     * 0x800.
     */
    private boolean onChangeSwaramMa2(org.fenrevio.shruti.swaram.SwaramViewModel SwaramMa2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * The bit order here differs from Dha2: 153 (color) sets 0x1000000 and 154 (drawable) sets
     * 0x2000000. Each of these bits joins Ni2's own bit 0x400 in the masks 0x9001400 and
     * 0xa000400.
     */
    private boolean onChangeSwaramNi2(org.fenrevio.shruti.swaram.SwaramViewModel SwaramNi2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 153) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 154 sets 0x80000, which executeBindings reads through the mask 0x8080020.
     */
    private boolean onChangeSwaramNi3(org.fenrevio.shruti.swaram.SwaramViewModel SwaramNi3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 154 sets 0x8000, which executeBindings reads through the mask 0x8008002.
     */
    private boolean onChangeSwaramRi1(org.fenrevio.shruti.swaram.SwaramViewModel SwaramRi1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 154 marks the drawable bit 0x200000 and field 153 marks the color bit 0x400000. The
     * color bit also feeds the Ga1 text color through the mask 0x8401080.
     */
    private boolean onChangeSwaramRi2(org.fenrevio.shruti.swaram.SwaramViewModel SwaramRi2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 153) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setTuner(@Nullable org.fenrevio.shruti.tuner.TunerViewModel Tuner) {
    }

    /**
     * Each view-model setter follows the same pattern. updateRegistration moves the listener from
     * the old object to the new one under the setter's id, here 6, and a null only drops the
     * listener. Then the field is stored, the object bit is set, observers of this binding are
     * notified with the property's BR id, and a rebind is scheduled. Passing the same object again
     * still marks it dirty.
     */
    @Override
    public void setSwaramDha1(@Nullable org.fenrevio.shruti.swaram.SwaramViewModel SwaramDha1) {
        updateRegistration(6, SwaramDha1);
        this.mSwaramDha1 = SwaramDha1;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setSwaramDha2(@Nullable org.fenrevio.shruti.swaram.SwaramViewModel SwaramDha2) {
        updateRegistration(2, SwaramDha2);
        this.mSwaramDha2 = SwaramDha2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setSwaramGa2(@Nullable org.fenrevio.shruti.swaram.SwaramViewModel SwaramGa2) {
        updateRegistration(0, SwaramGa2);
        this.mSwaramGa2 = SwaramGa2;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setSwaramGa3(@Nullable org.fenrevio.shruti.swaram.SwaramViewModel SwaramGa3) {
        updateRegistration(9, SwaramGa3);
        this.mSwaramGa3 = SwaramGa3;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setSwaramMa1(@Nullable org.fenrevio.shruti.swaram.SwaramViewModel SwaramMa1) {
        updateRegistration(4, SwaramMa1);
        this.mSwaramMa1 = SwaramMa1;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public void setSwaramMa2(@Nullable org.fenrevio.shruti.swaram.SwaramViewModel SwaramMa2) {
        updateRegistration(11, SwaramMa2);
        this.mSwaramMa2 = SwaramMa2;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    public void setSwaramNi2(@Nullable org.fenrevio.shruti.swaram.SwaramViewModel SwaramNi2) {
        updateRegistration(10, SwaramNi2);
        this.mSwaramNi2 = SwaramNi2;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setSwaramNi3(@Nullable org.fenrevio.shruti.swaram.SwaramViewModel SwaramNi3) {
        updateRegistration(5, SwaramNi3);
        this.mSwaramNi3 = SwaramNi3;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public void setSwaramRi1(@Nullable org.fenrevio.shruti.swaram.SwaramViewModel SwaramRi1) {
        updateRegistration(1, SwaramRi1);
        this.mSwaramRi1 = SwaramRi1;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }

    @Override
    public void setSwaramRi2(@Nullable org.fenrevio.shruti.swaram.SwaramViewModel SwaramRi2) {
        updateRegistration(7, SwaramRi2);
        this.mSwaramRi2 = SwaramRi2;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }


    /**
     * There is no registration because a Context is not observed. Bit 0x1000 appears in every text
     * color mask, e.g. 0x8003001 for the Ri3 text, so all four text colors are resolved again.
     */
    @Override
    public void setContext(@Nullable android.content.Context context) {
        this.mContext = context;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and the field cleared under one lock. Bits set while this pass
        // runs go into the cleared field and drive the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every branch below works from one consistent
        // set of models.
        org.fenrevio.shruti.swaram.SwaramViewModel swaramGa2 = mSwaramGa2;
        org.fenrevio.shruti.swaram.SwaramViewModel swaramRi1 = mSwaramRi1;
        org.fenrevio.shruti.swaram.SwaramViewModel swaramDha2 = mSwaramDha2;
        org.fenrevio.shruti.swaram.SwaramViewModel swaramMa1 = mSwaramMa1;
        org.fenrevio.shruti.swaram.SwaramViewModel swaramNi3 = mSwaramNi3;
        org.fenrevio.shruti.swaram.SwaramViewModel swaramDha1 = mSwaramDha1;
        org.fenrevio.shruti.swaram.SwaramViewModel swaramRi2 = mSwaramRi2;
        android.content.Context context = mContext;
        org.fenrevio.shruti.swaram.SwaramViewModel swaramGa3 = mSwaramGa3;
        org.fenrevio.shruti.swaram.SwaramViewModel swaramNi2 = mSwaramNi2;
        org.fenrevio.shruti.swaram.SwaramViewModel swaramMa2 = mSwaramMa2;
        // Resource ids start at 0, and the value stays 0 when a model is null. Each view is
        // written under the same mask that guards its lookup, so a view whose bits are clear is
        // not written at all.
        int swaramGa2Drawable = 0;
        int swaramGa2Color = 0;
        int swaramRi1Drawable = 0;
        int swaramDha2Color = 0;
        int swaramDha2Drawable = 0;
        int swaramMa1Drawable = 0;
        int swaramNi3Drawable = 0;
        int swaramDha1Drawable = 0;
        int swaramRi2Color = 0;
        int swaramRi2Drawable = 0;
        int swaramRi2TextColor = 0;
        int swaramGa2TextColor = 0;
        int swaramDha2TextColor = 0;
        int swaramGa3Drawable = 0;
        int swaramNi2Drawable = 0;
        int swaramNi2Color = 0;
        int swaramNi2TextColor = 0;
        int swaramMa2Drawable = 0;


        // Each outer test is the union of its inner tests (0x8007001 = 0x8004001 | 0x8003001), so
        // a model is read only when at least one of its views will be rewritten. Example: a field
        // 154 change on Ga2 sets 0x4000, which passes the outer test and the drawable test but not
        // the color test 0x8003001, so only getDrawableRes is called.
        if ((dirtyFlags & 0x8007001L) != 0) {
                if ((dirtyFlags & 0x8004001L) != 0) {
                    if (swaramGa2 != null) {
                        swaramGa2Drawable = swaramGa2.getDrawableRes();
                    }
                }
                if ((dirtyFlags & 0x8003001L) != 0) {
                    if (swaramGa2 != null) {
                        swaramGa2Color = swaramGa2.getColorRes();
                    }
                }
        }
        if ((dirtyFlags & 0x8008002L) != 0) {
                if (swaramRi1 != null) {
                    swaramRi1Drawable = swaramRi1.getDrawableRes();
                }
        }
        if ((dirtyFlags & 0x8031004L) != 0) {
                if ((dirtyFlags & 0x8021004L) != 0) {
                    if (swaramDha2 != null) {
                        swaramDha2Color = swaramDha2.getColorRes();
                    }
                }
                if ((dirtyFlags & 0x8010004L) != 0) {
                    if (swaramDha2 != null) {
                        swaramDha2Drawable = swaramDha2.getDrawableRes();
                    }
                }
        }
        if ((dirtyFlags & 0x8040010L) != 0) {
                if (swaramMa1 != null) {
                    swaramMa1Drawable = swaramMa1.getDrawableRes();
                }
        }
        if ((dirtyFlags & 0x8080020L) != 0) {
                if (swaramNi3 != null) {
                    swaramNi3Drawable = swaramNi3.getDrawableRes();
                }
        }
        if ((dirtyFlags & 0x8100040L) != 0) {
                if (swaramDha1 != null) {
                    swaramDha1Drawable = swaramDha1.getDrawableRes();
                }
        }
        // Ri2 uses 0x8401080 for its color, which also includes the context bit 0x1000, and
        // 0x8200080 for its drawable.
        if ((dirtyFlags & 0x8601080L) != 0) {
                if ((dirtyFlags & 0x8401080L) != 0) {
                    if (swaramRi2 != null) {
                        swaramRi2Color = swaramRi2.getColorRes();
                    }
                }
                if ((dirtyFlags & 0x8200080L) != 0) {
                    if (swaramRi2 != null) {
                        swaramRi2Drawable = swaramRi2.getDrawableRes();
                    }
                }
        }
        // Color resources are resolved even when the swaram is null (resource id 0).
        if ((dirtyFlags & 0x9423485L) != 0) {
                if ((dirtyFlags & 0x8401080L) != 0) {
                    // This color goes to the Ga1 text, not to an Ri2 view.
                    swaramRi2TextColor = ResourceUtils.getColorCompat(context, swaramRi2Color);
                }
                if ((dirtyFlags & 0x8003001L) != 0) {
                    swaramGa2TextColor = ResourceUtils.getColorCompat(context, swaramGa2Color);
                }
                if ((dirtyFlags & 0x8021004L) != 0) {
                    swaramDha2TextColor = ResourceUtils.getColorCompat(context, swaramDha2Color);
                }
        }
        if ((dirtyFlags & 0x8800200L) != 0) {
                if (swaramGa3 != null) {
                    swaramGa3Drawable = swaramGa3.getDrawableRes();
                }
        }
        // Unlike the other colored models, Ni2 resolves its text color inside its own block. That
        // color is computed whenever 0x9001400 matches, even when the model is null.
        if ((dirtyFlags & 0xb001400L) != 0) {
                if ((dirtyFlags & 0xa000400L) != 0) {
                    if (swaramNi2 != null) {
                        swaramNi2Drawable = swaramNi2.getDrawableRes();
                    }
                }
                if ((dirtyFlags & 0x9001400L) != 0) {
                    if (swaramNi2 != null) {
                        swaramNi2Color = swaramNi2.getColorRes();
                    }
                    swaramNi2TextColor = ResourceUtils.getColorCompat(context, swaramNi2Color);
                }
        }
        if ((dirtyFlags & 0xc000800L) != 0) {
                if (swaramMa2 != null) {
                    swaramMa2Drawable = swaramMa2.getDrawableRes();
                }
        }
        // Each image write reuses the exact mask that guarded its resource lookup above, so every
        // view receives a value computed in this same pass.
        if ((dirtyFlags & 0x8100040L) != 0) {
            ImageBindingAdapters.setImageResource(this.chalaSwaramDha1Image, swaramDha1Drawable);
        }
        // This runs only on a full rebind, because these values come from fixed enum constants and
        // not from any bindable field.
        if ((dirtyFlags & 0x8000000L) != 0) {
            // Content descriptions are set only when the build SDK level is at least 4, while the
            // four labels below are set in every case.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.chalaSwaramDha1Image.setContentDescription(org.fenrevio.common.audio.swaram.SwaraSthanam.DHA1.name());
                this.chalaSwaramDha2Image.setContentDescription(org.fenrevio.common.audio.swaram.SwaraSthanam.DHA2.name());
                this.chalaSwaramGa2Image.setContentDescription(org.fenrevio.common.audio.swaram.SwaraSthanam.GA2.name());
                this.chalaSwaramGa3Image.setContentDescription(org.fenrevio.common.audio.swaram.SwaraSthanam.GA3.name());
                this.chalaSwaramMa1Image.setContentDescription(org.fenrevio.common.audio.swaram.SwaraSthanam.MA1.name());
                this.chalaSwaramMa2Image.setContentDescription(org.fenrevio.common.audio.swaram.SwaraSthanam.MA2.name());
                this.chalaSwaramNi2Image.setContentDescription(org.fenrevio.common.audio.swaram.SwaraSthanam.NI2.name());
                this.chalaSwaramNi3Image.setContentDescription(org.fenrevio.common.audio.swaram.SwaraSthanam.NI3.name());
                this.chalaSwaramRi1Image.setContentDescription(org.fenrevio.common.audio.swaram.SwaraSthanam.RI1.name());
                this.chalaSwaramRi2Image.setContentDescription(org.fenrevio.common.audio.swaram.SwaraSthanam.RI2.name());
            }
            // The fixed labels use toStringCapitalized, while the image content descriptions use
            // the enum constant's name().
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chalaSwaramDha3Text, org.fenrevio.common.audio.swaram.SwaraSthanam.DHA3.toStringCapitalized());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chalaSwaramGa1Text, org.fenrevio.common.audio.swaram.SwaraSthanam.GA1.toStringCapitalized());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chalaSwaramNi1Text, org.fenrevio.common.audio.swaram.SwaraSthanam.NI1.toStringCapitalized());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chalaSwaramRi3Text, org.fenrevio.common.audio.swaram.SwaraSthanam.RI3.toStringCapitalized());
        }
        if ((dirtyFlags & 0x8010004L) != 0) {
            ImageBindingAdapters.setImageResource(this.chalaSwaramDha2Image, swaramDha2Drawable);
        }
        if ((dirtyFlags & 0x8004001L) != 0) {
            ImageBindingAdapters.setImageResource(this.chalaSwaramGa2Image, swaramGa2Drawable);
        }
        if ((dirtyFlags & 0x8800200L) != 0) {
            ImageBindingAdapters.setImageResource(this.chalaSwaramGa3Image, swaramGa3Drawable);
        }
        if ((dirtyFlags & 0x8040010L) != 0) {
            ImageBindingAdapters.setImageResource(this.chalaSwaramMa1Image, swaramMa1Drawable);
        }
        if ((dirtyFlags & 0xc000800L) != 0) {
            ImageBindingAdapters.setImageResource(this.chalaSwaramMa2Image, swaramMa2Drawable);
        }
        if ((dirtyFlags & 0xa000400L) != 0) {
            ImageBindingAdapters.setImageResource(this.chalaSwaramNi2Image, swaramNi2Drawable);
        }
        if ((dirtyFlags & 0x8080020L) != 0) {
            ImageBindingAdapters.setImageResource(this.chalaSwaramNi3Image, swaramNi3Drawable);
        }
        if ((dirtyFlags & 0x8008002L) != 0) {
            ImageBindingAdapters.setImageResource(this.chalaSwaramRi1Image, swaramRi1Drawable);
        }
        if ((dirtyFlags & 0x8200080L) != 0) {
            ImageBindingAdapters.setImageResource(this.chalaSwaramRi2Image, swaramRi2Drawable);
        }
        // Text colors are taken from other positions: the Dha3 text uses Ni2's color, Ga1 uses
        // Ri2's, Ni1 uses Dha2's and Ri3 uses Ga2's. A color change on one of those models
        // recolors the matching label.
        if ((dirtyFlags & 0x9001400L) != 0) {
            this.chalaSwaramDha3Text.setTextColor(swaramNi2TextColor);
        }
        if ((dirtyFlags & 0x8401080L) != 0) {
            this.chalaSwaramGa1Text.setTextColor(swaramRi2TextColor);
        }
        if ((dirtyFlags & 0x8021004L) != 0) {
            this.chalaSwaramNi1Text.setTextColor(swaramDha2TextColor);
        }
        if ((dirtyFlags & 0x8003001L) != 0) {
            this.chalaSwaramRi3Text.setTextColor(swaramGa2TextColor);
        }
        // Runs the include's own pending bindings after this binding's views are written. It is
        // reached on every pass, even when no bit of this binding applied.
        ViewDataBinding.executeBindingsOn(swaramTrackerSthayiCombo);
    }
}
