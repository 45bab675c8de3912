/*
 * Exposes the single ImageView of a send-screen photo cell, where the ImageView is itself the
 * layout's root. The inflate overloads either let DataBindingUtil build the binding or inflate
 * detached and pass the view to bind, which checks the root tag before constructing. The
 * constructor fills the field, clears the tag and requests one empty rebind. The dirty flag goes
 * from set to cleared and back only through invalidateAll and executeBindings.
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
 * Holds the one view of item_send_news_photo, a chosen photo of the send screen's grid.
 */
public class ItemSendNewsPhotoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Left empty because the only view is the root, which mapBindings puts in slot 0 by its
        // tag rather than by id.
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    public final android.widget.ImageView photo;

    public ItemSendNewsPhotoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A count of 1 means the array holds just the root, so bindings[0] is the photo.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.photo = (android.widget.ImageView) bindings[0];
        // The photo is the root, so this removes the "layout/item_send_news_photo_0" tag; a second
        // direct bind on it then throws.
        this.photo.setTag(null);
        setRootTag(root);
        // Marks the one dirty bit and asks for a rebind, so hasPendingBindings is true until that
        // pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is flag 0, the lone bit, which has no variable behind it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that writers take, so the answer matches the last
            // invalidateAll or executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable is kept; every id yields true.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields passed to super, there is nothing to report as changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the flag atomically; no view is written afterwards.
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
    public static ItemSendNewsPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which DataBindingUtil supplies for the whole app.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSendNewsPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSendNewsPhotoBinding>inflate(inflater, R.layout.item_send_news_photo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSendNewsPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSendNewsPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the photo's layout_ attributes are not turned into
        // LayoutParams until a parent adds it.
        return bind(inflater.inflate(R.layout.item_send_news_photo, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSendNewsPhotoBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSendNewsPhotoBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view not freshly inflated from item_send_news_photo, including one this
        // class has already bound, since its tag is then null.
        if (!"layout/item_send_news_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSendNewsPhotoBinding(bindingComponent, view);
    }
}
