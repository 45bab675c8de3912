/*
 * Binds the item_user_moments layout to typed fields for a grid, two inner layouts and three text
 * views under a LinearLayout root, with no data variables. Callers get an instance from the
 * inflate overloads, which inflate the layout, or from bind, which takes an existing view whose
 * root tag names this layout. Construction looks up each view by id and then flags the binding
 * dirty. The one executeBindings pass that follows only resets the flag, so callers fill the views
 * themselves.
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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterix.horoscope.R;

public class ItemUserMomentsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the six id-mapped views slots 1 to 6; mapBindings puts the root at slot 0, so the
     * array size is 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final GridView gridPhotos;
    @NonNull
    public final RelativeLayout layoutContent;
    @NonNull
    public final LinearLayout layoutTimeline;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView txtContent;
    @NonNull
    public final TextView txtTimeBig;
    @NonNull
    public final TextView txtTimeSmall;
    /**
     * Set to -1 at construction, to 1 by invalidateAll and back to 0 by executeBindings;
     * hasPendingBindings reports any nonzero value.
     */
    private long mDirtyFlags;

    static {
        ItemUserMomentsBinding.sViewsWithIds.put(R.id.layout_timeline, 1);
        ItemUserMomentsBinding.sViewsWithIds.put(R.id.txt_time_big, 2);
        ItemUserMomentsBinding.sViewsWithIds.put(R.id.txt_time_small, 3);
        ItemUserMomentsBinding.sViewsWithIds.put(R.id.layout_content, 4);
        ItemUserMomentsBinding.sViewsWithIds.put(R.id.grid_photos, 5);
        ItemUserMomentsBinding.sViewsWithIds.put(R.id.txt_content, 6);
    }

    public ItemUserMomentsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The array is indexed by the slot numbers from the static block; for example, grid_photos
        // is read from index 5 and cast to GridView, so a different widget type in the layout
        // would make this cast fail at construction.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, ItemUserMomentsBinding.sIncludes, ItemUserMomentsBinding.sViewsWithIds);
        this.gridPhotos = (GridView) bindings[5];
        this.layoutContent = (RelativeLayout) bindings[4];
        this.layoutTimeline = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The layout tag is no longer needed once bind has checked it and mapBindings has used it,
        // so it is cleared before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        this.txtContent = (TextView) bindings[6];
        this.txtTimeBig = (TextView) bindings[2];
        this.txtTimeSmall = (TextView) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind asks the framework to run executeBindings later rather than right away.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Returns true for every id because this binding declares no variables; the value passed in is
     * dropped.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    /**
     * Nothing observable is registered, so field changes never mark the binding dirty.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The local copy goes unused because there are no expressions to evaluate; only the
            // reset matters.
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemUserMomentsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUserMomentsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated view is added to root; DataBindingUtil builds the
        // binding for item_user_moments.
        return DataBindingUtil.<ItemUserMomentsBinding>inflate(inflater, R.layout.item_user_moments, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemUserMomentsBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUserMomentsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_user_moments, null, false), bindingComponent);
    }

    @NonNull
    public static ItemUserMomentsBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUserMomentsBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/item_user_moments_0" is accepted; a view from another layout,
        // or one not inflated through data binding, throws a RuntimeException that names the tag
        // it had.
        if (!"layout/item_user_moments_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemUserMomentsBinding(bindingComponent, view);
    }
}
