/*
 * Binds the views of activity_edit_info: the root LinearLayout, the toolbar, the save button and
 * the included content_edit_info, which has its own binding. The static tables tell mapBindings
 * where each view goes in a four-slot array: slot 0 is the root, slots 1 and 2 the toolbar and
 * save button found by id, slot 3 the include. The constructor casts those slots into fields and
 * marks everything dirty. invalidateAll and hasPendingBindings pass on to the info binding, so
 * rebinding here also rebinds the included form. Each inflate and bind factory ends in bind or
 * DataBindingUtil.inflate, and bind refuses a view without this layout's root tag.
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
 * Holds references to the views of activity_edit_info. info is the binding of the included
 * content_edit_info, bound through sIncludes.
 */
public class ActivityEditInfoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 4 is the number of binding slots, matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The included layouts sit directly in the root (slot 0).
        sIncludes.setIncludes(0,
            new String[] {"content_edit_info"},
            new int[] {3},
            new int[] {R.layout.content_edit_info});
        // Views found by id, each mapped to its slot: toolbar to 1, btn_save to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btn_save, 2);
    }
    // views
    @NonNull
    public final android.widget.Button btnSave;
    @NonNull
    public final com.cyterix.horoscope.databinding.ContentEditInfoBinding info;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;

    public ActivityEditInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns four slots; slot 3 already holds the included
        // ContentEditInfoBinding.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnSave = (android.widget.Button) bindings[2];
        this.info = (com.cyterix.horoscope.databinding.ContentEditInfoBinding) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapping is done.
        this.mboundView0.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        // Attaches this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        info.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (info.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses DataBindingUtil with the given parent and attach flag.
        return DataBindingUtil.<ActivityEditInfoBinding>inflate(inflater, R.layout.activity_edit_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_edit_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityEditInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditInfoBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not inflated as the root of activity_edit_info fails this check and throws.
        if (!"layout/activity_edit_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditInfoBinding(bindingComponent, view);
    }
}
