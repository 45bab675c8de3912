/*
 * Gives typed references to the seven views of the item_icon_item layout, three of which are plain
 * Views named as borders. The static factories inflate the layout or take a supplied view and
 * reach the constructor through bind() or DataBindingUtil. The constructor fills an eight-slot
 * array from the view tree and then marks the binding dirty. The dirty flag is set on
 * construction, read by hasPendingBindings and cleared by executeBindings, always under the
 * instance lock.
 */
package com.cyterix.horoscope.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyterix.horoscope.R;

public class ItemIconItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the seven ids to slots 1 through 7, and the root takes slot 0 without an entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.border_outer_top, 1);
        sViewsWithIds.put(R.id.img_icon, 2);
        sViewsWithIds.put(R.id.txt_name, 3);
        sViewsWithIds.put(R.id.txt_desc, 4);
        sViewsWithIds.put(R.id.img_arrow, 5);
        sViewsWithIds.put(R.id.border_inner, 6);
        sViewsWithIds.put(R.id.border_outer_bottom, 7);
    }
    // views
    @NonNull
    public final android.view.View borderInner;
    @NonNull
    public final android.view.View borderOuterBottom;
    @NonNull
    public final android.view.View borderOuterTop;
    @NonNull
    public final android.widget.ImageView imgArrow;
    @NonNull
    public final android.widget.ImageView imgIcon;
    /**
     * The root LinearLayout is private and comes from slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView txtDesc;
    @NonNull
    public final android.widget.TextView txtName;

    public ItemIconItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 8 entries, the root plus seven mapped ids. For example, R.id.img_arrow
        // maps to 5, so imgArrow is cast from bindings[5].
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.borderInner = (android.view.View) bindings[6];
        this.borderOuterBottom = (android.view.View) bindings[7];
        this.borderOuterTop = (android.view.View) bindings[1];
        this.imgArrow = (android.widget.ImageView) bindings[5];
        this.imgIcon = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Setting the root's plain tag to null removes the marker string checked in bind().
        this.mboundView0.setTag(null);
        this.txtDesc = (android.widget.TextView) bindings[4];
        this.txtName = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Marks every flag dirty and requests a rebind once all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, so 0x1 covers the whole dirty set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for any nonzero flag value, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables here, so each call reports success and discards the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never dirty this binding.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags inside the lock keeps the pass consistent with a concurrent
            // invalidateAll. With no bound expressions, the pass ends after the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @NonNull
    public static ItemIconItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemIconItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemIconItemBinding>inflate(inflater, R.layout.item_icon_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemIconItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemIconItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent skips parent-based layout params, and the result goes through
        // the tag check in bind().
        return bind(inflater.inflate(R.layout.item_icon_item, null, false), bindingComponent);
    }
    @NonNull
    public static ItemIconItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemIconItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not exactly this marker string, including a null tag, by
        // throwing with the tag it found.
        if (!"layout/item_icon_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemIconItemBinding(bindingComponent, view);
    }
}
