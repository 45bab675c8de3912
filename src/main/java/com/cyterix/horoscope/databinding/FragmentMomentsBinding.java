/*
 * Gives typed access to the moments screen layout: an app bar with a collapsing toolbar and
 * background image, a nested scroll view holding a pull-to-refresh list, and a floating action
 * button. The constructor takes these views from the array that mapBindings fills by the slots in
 * sViewsWithIds, with the CoordinatorLayout root in slot 0. Every public factory reaches the
 * constructor through DataBindingUtil or bind, and bind only accepts a root tagged for this
 * layout. mDirtyFlags is the only mutable state, read and written under the object's lock.
 */
package com.cyterix.horoscope.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyterix.horoscope.R;

public class FragmentMomentsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slots run from 1 to 8 with no gaps; the constructor indexes the array by the same
     * numbers.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar_layout, 2);
        sViewsWithIds.put(R.id.bg, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.nest_scrollview, 5);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.fab, 8);
    }

    public final AppBarLayout appBar;
    public final ImageView bg;
    public final FloatingActionButton fab;
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * Starts with all bits set, so the new binding already reports pending work.
     */
    private long mDirtyFlags = -1L;
    public final NestedScrollView nestScrollview;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout toolbarLayout;

    public FragmentMomentsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for 9 slots, one more than the eight ids, because slot 0 holds the root; for
        // example recyclerView was put at 7 and is read from bindings[7].
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[1];
        this.bg = (ImageView) bindings[3];
        this.fab = (FloatingActionButton) bindings[8];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // After this, getTag on the root returns null, so passing the same root to bind again
        // throws.
        this.mboundView0.setTag(null);
        this.nestScrollview = (NestedScrollView) bindings[5];
        this.recyclerView = (RecyclerView) bindings[7];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[6];
        this.toolbar = (Toolbar) bindings[4];
        this.toolbarLayout = (CollapsingToolbarLayout) bindings[2];
        // Stores the binding on the root so DataBindingUtil can find it from the view;
        // invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Delegates with the default component; attachToRoot decides whether the inflated layout is
     * added to root.
     */
    @NonNull
    public static FragmentMomentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates this layout and returns the binding for its root.
     */
    @NonNull
    public static FragmentMomentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMomentsBinding>inflate(inflater, R.layout.fragment_moments, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMomentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root is built with no parent, so container layout params are not applied, and it is then
     * checked by bind.
     */
    @NonNull
    public static FragmentMomentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_moments, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMomentsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMomentsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A matching tag is required; a view from another layout, or one already bound, has a
        // different or null tag and throws.
        if ("layout/fragment_moments_0".equals(view.getTag())) {
            return new FragmentMomentsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag to 1 under the lock so hasPendingBindings sees the change;
            // requestRebind is called outside the lock.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True while any bit of mDirtyFlags is set.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Keeps no value and answers true for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observed fields exist, since the constructor passes 0, so this always reports no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing to 0 is the whole pass; no view is updated.
            this.mDirtyFlags = 0;
        }
    }
}
