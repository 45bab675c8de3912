/*
 * Binds the stars-list layout: an app bar with a collapsing toolbar holding a list and a toolbar,
 * a pull-to-refresh area, a tab row and a second RecyclerView for articles. The constructor copies
 * each view from the array mapBindings fills, using the slots in sViewsWithIds with the
 * CoordinatorLayout root in slot 0. All factories lead to the constructor through DataBindingUtil
 * or through bind, which first checks the root's tag. No expressions are bound; mDirtyFlags is set
 * by invalidateAll and cleared by executeBindings, both under the lock.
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
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyterix.horoscope.R;

public class FragmentStarsListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 must match the indexes the constructor reads; slot 0 is taken by the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 1);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 5);
        sViewsWithIds.put(R.id.article_tab_title_layout, 6);
        sViewsWithIds.put(R.id.articleListView, 7);
    }

    public final RecyclerView articleListView;
    public final TabLayout articleTabTitleLayout;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public final RecyclerView list;
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * The initial -1 has every bit set, so the binding reports pending work until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final Toolbar toolbar;
    public final AppBarLayout toolbarLayout;

    public FragmentStarsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 slots are seven ids plus the root; for example toolbar_layout was put at 1, so
        // bindings[1] is cast to AppBarLayout and stored in toolbarLayout.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.articleListView = (RecyclerView) bindings[7];
        this.articleTabTitleLayout = (TabLayout) bindings[6];
        this.collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[2];
        this.list = (RecyclerView) bindings[3];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clearing the plain tag means a second bind call on this root finds null and throws.
        this.mboundView0.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[5];
        this.toolbar = (Toolbar) bindings[4];
        // A view of another type under toolbar_layout would make this cast throw
        // ClassCastException.
        this.toolbarLayout = (AppBarLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Uses the default component; with attachToRoot true the inflated layout is added to root.
     */
    @NonNull
    public static FragmentStarsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStarsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentStarsListBinding>inflate(inflater, R.layout.fragment_stars_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentStarsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so no container layout params are applied, and then applies
     * bind's tag check.
     */
    @NonNull
    public static FragmentStarsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_stars_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentStarsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStarsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; a null tag fails the equals check and
        // reaches the throw.
        if ("layout/fragment_stars_list_0".equals(view.getTag())) {
            return new FragmentStarsListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit this class uses; requestRebind runs after the lock is
            // released.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit remains set, from construction or from invalidateAll.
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
     * Accepts every id and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Every change is reported as not relevant, so none triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reset to 0 so the binding reads as current; no view is changed.
            this.mDirtyFlags = 0;
        }
    }
}
