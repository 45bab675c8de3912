/*
 * Gives typed access to the main screen's page container, tab bar and comment box, looked up once
 * when the binding is built around an activity_main root. Every inflate and bind factory ends in
 * the constructor, which maps the view tree into a four-slot array and casts each slot to its
 * field. One dirty flag is shared by invalidateAll, hasPendingBindings and executeBindings.
 * Setting the flag schedules a rebind, and executing the rebind clears it without setting any view
 * values.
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
 * Holds references to the views of activity_main: the page container, the bottom tabs and
 * the comment box shared by the moments feed.
 */
public class ActivityMainBinding extends ViewDataBinding {

    /**
     * Left null, so mapBindings resolves no included layouts into child bindings for this screen.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
     * start at 1, and the highest index plus one gives the size of 4 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, the view with id container lands in bindings[1] and is cast to FrameLayout
        // in the constructor. Changing a number here means changing the matching index there as
        // well.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.send_comment_view, 3);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout container;
    /**
     * The layout's root, always held in slot 0. It is private, so callers reach it through
     * getRoot().
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.allania.horoscope.view.SendCommentView sendCommentView;
    @NonNull
    public final android.support.design.widget.TabLayout tabLayout;

    /**
     * The third super argument, 0, means no observable fields are tracked, which matches
     * onFieldChange always returning false.
     */
    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills a 4-slot array: the root goes in slot 0, and each id
        // in sViewsWithIds goes at its mapped index. The casts below depend on those indexes and
        // on the view types in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[1];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag on the root once mapping has read it. After that, a second bind on
        // the same view fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.sendCommentView = (com.allania.horoscope.view.SendCommentView) bindings[3];
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[2];
        // Stores this binding on the root view, so DataBindingUtil can find it from the view
        // later.
        setRootTag(root);
        // Runs last, so every field above is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0 is the only flag this binding has. The lock is the same one executeBindings takes
        // when it clears the flag.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Outside the lock, requestRebind schedules executeBindings for a later frame instead of
        // running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones start value, until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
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
        // Takes and clears the flag under the lock. From here, hasPendingBindings returns false
        // until invalidateAll sets the flag again.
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
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default component, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_main against root, attaching it only when attachToRoot
        // is true, and returns the binding for the inflated view.
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout_ attributes on the layout's root are not applied.
        // The view then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_main carries this exact tag. Any other view,
        // including one this class has already bound, is refused with a RuntimeException that
        // names the tag it found.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
