/*
 * Binds the item_unread_msg layout to typed fields for its root LinearLayout, two image views and
 * three text views, with no data variables. The static inflate and bind factories either inflate
 * the layout through DataBindingUtil or take a view that is already inflated. bind checks the root
 * tag before the constructor maps the view tree. The constructor finds each view by id through the
 * static table, then marks the binding dirty so the framework schedules one executeBindings pass,
 * which only clears the flags.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterix.horoscope.R;

public class ItemUnreadMsgBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings; slot 0 is kept for the
     * root, so the ids take slots 1 to 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView imgIcon;
    @NonNull
    public final ImageView imgPhoto;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView txtContent;
    @NonNull
    public final TextView txtName;
    @NonNull
    public final TextView txtTime;
    /**
     * A nonzero value means a rebind is pending; every read and write of it synchronizes on this
     * binding.
     */
    private long mDirtyFlags;

    static {
        ItemUnreadMsgBinding.sViewsWithIds.put(R.id.img_icon, 1);
        ItemUnreadMsgBinding.sViewsWithIds.put(R.id.img_photo, 2);
        ItemUnreadMsgBinding.sViewsWithIds.put(R.id.txt_name, 3);
        ItemUnreadMsgBinding.sViewsWithIds.put(R.id.txt_content, 4);
        ItemUnreadMsgBinding.sViewsWithIds.put(R.id.txt_time, 5);
    }

    public ItemUnreadMsgBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Six slots hold the root at index 0 plus the five id-mapped views, so each cast below
        // must match the widget type used in the layout.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, ItemUnreadMsgBinding.sIncludes, ItemUnreadMsgBinding.sViewsWithIds);
        this.imgIcon = (ImageView) bindings[1];
        this.imgPhoto = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag on the root once it has been matched, and setRootTag then links
        // the root view back to this binding.
        this.rootLayout.setTag(null);
        this.txtContent = (TextView) bindings[4];
        this.txtName = (TextView) bindings[3];
        this.txtTime = (TextView) bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // There is only one dirty bit because nothing is bound, so 1 stands for the whole
            // layout.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * No variables are held, so every id is accepted and nothing is stored.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    /**
     * No observable fields are registered, so no change ever marks this binding dirty.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reading and clearing the flags under the lock keeps hasPendingBindings consistent;
            // there is nothing to apply to the views afterwards.
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemUnreadMsgBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUnreadMsgBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemUnreadMsgBinding>inflate(inflater, R.layout.item_unread_msg, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemUnreadMsgBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUnreadMsgBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so no container layout params are applied, but
        // the root tag check in bind still runs.
        return bind(inflater.inflate(R.layout.item_unread_msg, null, false), bindingComponent);
    }

    @NonNull
    public static ItemUnreadMsgBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUnreadMsgBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view with any other tag, including null, is rejected with a RuntimeException that
        // reports the tag found, e.g. "view tag isn't correct on view:null".
        if (!"layout/item_unread_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemUnreadMsgBinding(bindingComponent, view);
    }
}
