/*
 * Binds the five IconItemView rows of content_edit_info (nickname, star, sex, birthday and
 * description) to public fields for the edit-info screen. All the inflate and bind overloads reach
 * the constructor, which runs mapBindings once and casts each slot into its field. The layout
 * declares no variables, so setVariable, onFieldChange and executeBindings carry no data. Only the
 * pending-rebind flag changes state.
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

/**
 * Holds references to the views of content_edit_info, included by activity_edit_info.
 */
public class ContentEditInfoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each row's resource id to its slot in the array that mapBindings returns. The slots are
     * numbered in layout order, so item_birthday is slot 4 and becomes itemBirthday, while
     * item_star is slot 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_nickname, 1);
        sViewsWithIds.put(R.id.item_star, 2);
        sViewsWithIds.put(R.id.item_sex, 3);
        sViewsWithIds.put(R.id.item_birthday, 4);
        sViewsWithIds.put(R.id.item_desc, 5);
    }
    // views
    @NonNull
    public final com.cyterix.horoscope.view.IconItemView itemBirthday;
    @NonNull
    public final com.cyterix.horoscope.view.IconItemView itemDesc;
    @NonNull
    public final com.cyterix.horoscope.view.IconItemView itemNickname;
    @NonNull
    public final com.cyterix.horoscope.view.IconItemView itemSex;
    @NonNull
    public final com.cyterix.horoscope.view.IconItemView itemStar;
    /**
     * The root LinearLayout has no id, so it is private and filled from slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContentEditInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that no observable fields are watched, which is why
        // onFieldChange never sees a real field.
        super(bindingComponent, root, 0);
        // An array of 6 holds the root plus the five rows registered in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.itemBirthday = (com.cyterix.horoscope.view.IconItemView) bindings[4];
        this.itemDesc = (com.cyterix.horoscope.view.IconItemView) bindings[5];
        this.itemNickname = (com.cyterix.horoscope.view.IconItemView) bindings[1];
        this.itemSex = (com.cyterix.horoscope.view.IconItemView) bindings[3];
        this.itemStar = (com.cyterix.horoscope.view.IconItemView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's layout tag means that a later bind on this view finds null and
        // throws.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, so it can be looked up from the view itself.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single flag and then asks for a rebind; hasPendingBindings stays true
                // until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id while keeping nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags under the lock, which is all that this pass does.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @NonNull
    public static ContentEditInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentEditInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate into the given parent and pick the binding class for this
        // layout id.
        return DataBindingUtil.<ContentEditInfoBinding>inflate(inflater, R.layout.content_edit_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContentEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentEditInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and then checked by bind.
        return bind(inflater.inflate(R.layout.content_edit_info, null, false), bindingComponent);
    }
    @NonNull
    public static ContentEditInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentEditInfoBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged exactly with this string is accepted. Any other tag, including null,
        // raises a RuntimeException that names the tag.
        if (!"layout/content_edit_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentEditInfoBinding(bindingComponent, view);
    }
}
