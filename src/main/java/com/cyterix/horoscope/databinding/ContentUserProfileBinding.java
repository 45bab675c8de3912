/*
 * Wraps the inflated user-profile content layout and exposes its seven identified child views as
 * typed final fields, which the constructor fills once from the array built by mapBindings. Every
 * static inflate and bind entry point ends in the constructor, either through DataBindingUtil or
 * through bind, which first checks the root view's tag. The class binds no expressions, so its
 * only state is mDirtyFlags: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the object's lock.
 */
package com.cyterix.horoscope.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterix.horoscope.R;

public class ContentUserProfileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids take
     * slots 1 to 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_avatar, 1);
        sViewsWithIds.put(R.id.txt_name, 2);
        sViewsWithIds.put(R.id.txt_star, 3);
        sViewsWithIds.put(R.id.txt_desc, 4);
        sViewsWithIds.put(R.id.txt_age, 5);
        sViewsWithIds.put(R.id.layout_home_page, 6);
        sViewsWithIds.put(R.id.gridPhotos, 7);
    }

    public final GridView gridPhotos;
    public final ImageView imgAvatar;
    public final LinearLayout layoutHomePage;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending from construction; any
     * nonzero value means a rebind is due.
     */
    private long mDirtyFlags = -1L;
    public final TextView txtAge;
    public final TextView txtDesc;
    public final TextView txtName;
    public final TextView txtStar;

    public ContentUserProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 8 is the seven mapped ids plus the root in slot 0; each cast below throws
        // ClassCastException if the layout has a different view type under that id.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.gridPhotos = (GridView) bindings[7];
        this.imgAvatar = (ImageView) bindings[1];
        this.layoutHomePage = (LinearLayout) bindings[6];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Once the root's plain tag is cleared, a later bind call on this same root sees null and
        // throws.
        this.mboundView0.setTag(null);
        this.txtAge = (TextView) bindings[5];
        this.txtDesc = (TextView) bindings[4];
        this.txtName = (TextView) bindings[2];
        this.txtStar = (TextView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @NonNull
    public static ContentUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ContentUserProfileBinding>inflate(inflater, R.layout.content_user_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ContentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so no parent layout params apply, and then goes through bind and
     * its tag check.
     */
    @NonNull
    public static ContentUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.content_user_profile, null, false), bindingComponent);
    }

    @NonNull
    public static ContentUserProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentUserProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root carrying this exact layout tag; a null or different tag throws, with
        // the tag in the message.
        if ("layout/content_user_profile_0".equals(view.getTag())) {
            return new ContentUserProfileBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Stores nothing and reports every id as accepted.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * The constructor registers 0 observed fields, so no field change triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resets the flags so hasPendingBindings returns false until the next invalidateAll;
            // no view is updated here.
            this.mDirtyFlags = 0;
        }
    }
}
