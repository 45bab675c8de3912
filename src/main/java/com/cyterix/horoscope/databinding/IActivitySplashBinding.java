/*
 * Binds the i_activity_splash layout, a RelativeLayout that holds a background image and a version
 * text view, to typed fields. Every factory reaches the constructor, which reads three slots from
 * mapBindings. Slot 0 is the root, and slots 1 and 2 are the ids registered in the static block.
 * No variables are declared, so invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear the one dirty flag.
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
 * Holds references to the views of i_activity_splash. The root carries the id root_layout,
 * so it is the public field rootLayout.
 */
public class IActivitySplashBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Registers only the child ids. The root is found through its layout tag and always takes slot
     * 0, so root_layout needs no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg, 1);
        sViewsWithIds.put(R.id.i_splash_version, 2);
    }
    // views
    @NonNull
    public final android.widget.ImageView bg;
    @NonNull
    public final android.widget.TextView iSplashVersion;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public IActivitySplashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size of 3 is the root plus bg (slot 1) and i_splash_version (slot 2).
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.bg = (android.widget.ImageView) bindings[1];
        this.iSplashVersion = (android.widget.TextView) bindings[2];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the layout tag is cleared and the root keeps its id. A second bind on this view
        // throws because the tag is gone.
        this.rootLayout.setTag(null);
        // Stores this binding on the root, so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting flag 0 is enough to mark a rebind as pending.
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
        // Returns true for every id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and zeroes the flags under the lock, so that hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @NonNull
    public static IActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<IActivitySplashBinding>inflate(inflater, R.layout.i_activity_splash, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, then passes through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.i_activity_splash, null, false), bindingComponent);
    }
    @NonNull
    public static IActivitySplashBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IActivitySplashBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not exactly this string, including a null tag, causes a
        // RuntimeException that names the tag.
        if (!"layout/i_activity_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IActivitySplashBinding(bindingComponent, view);
    }
}
