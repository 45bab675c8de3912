/*
 * Binds item_gallery_photos, a FrameLayout with one ImageView that forms a single cell of a photo
 * grid. Each factory ends in the constructor, which pulls the two views from mapBindings, exposes
 * both publicly and clears the root's layout tag. No variables exist, so the dirty-flag methods
 * only record whether a rebind is pending.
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
 * Holds references to the views of item_gallery_photos, one cell of a photo grid. The root
 * carries the id layout_photo, so it is the public field layoutPhoto.
 */
public class ItemGalleryPhotosBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the photo id to slot 1. The root is found by its tag and takes slot 0 without an entry
     * here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo, 1);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout layoutPhoto;
    @NonNull
    public final android.widget.ImageView photo;

    public ItemGalleryPhotosBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size of 2 holds the root and the photo view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.layoutPhoto = (android.widget.FrameLayout) bindings[0];
        // Nulling the tag makes any second bind on this cell's view throw, so a recycled cell must
        // reuse the existing binding and not call bind again.
        this.layoutPhoto.setTag(null);
        this.photo = (android.widget.ImageView) bindings[1];
        // Stores the binding on the root, so DataBindingUtil can find it from the cell view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag and schedules a rebind.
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
        // Every id is reported as set, and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so changes never trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clears the flags atomically with respect to invalidateAll; nothing else happens in
            // this pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @NonNull
    public static ItemGalleryPhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGalleryPhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate into the given parent, honouring attachToRoot, and pick the
        // binding class by layout id.
        return DataBindingUtil.<ItemGalleryPhotosBinding>inflate(inflater, R.layout.item_gallery_photos, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemGalleryPhotosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGalleryPhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no layout params come from a grid container before bind
        // runs.
        return bind(inflater.inflate(R.layout.item_gallery_photos, null, false), bindingComponent);
    }
    @NonNull
    public static ItemGalleryPhotosBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGalleryPhotosBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must be exactly this string. A null tag or one from another layout fails, and
        // the message shows the tag.
        if (!"layout/item_gallery_photos_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGalleryPhotosBinding(bindingComponent, view);
    }
}
