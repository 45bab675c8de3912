/*
 * Wraps one inflated comment row so callers reach its avatar, name, time and content views through
 * typed fields instead of findViewById. Every static inflate and bind overload ends either in
 * DataBindingUtil or in the tag-checking bind, and the constructor walks the row once with
 * mapBindings to fill the fields. Nothing is bound to the views. The dirty flag records whether
 * the empty rebind pass is still due: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports it.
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
 * Holds references to the views of item_moment_comment, one comment row.
 */
public class ItemMomentCommentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids from the layout and values are slots in the array that mapBindings
        // returns; slot 0 is the tagged root, so these four ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_icon, 1);
        sViewsWithIds.put(R.id.txt_name, 2);
        sViewsWithIds.put(R.id.txt_time, 3);
        sViewsWithIds.put(R.id.txt_content, 4);
    }
    // views
    @NonNull
    public final android.widget.ImageView imgIcon;
    /**
     * The row's root view, kept private because callers reach only the four child views.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView txtContent;
    @NonNull
    public final android.widget.TextView txtName;
    @NonNull
    public final android.widget.TextView txtTime;

    public ItemMomentCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observable local fields; with none registered, onFieldChange
        // below has nothing to react to.
        super(bindingComponent, root, 0);
        // Size 5 is the root plus four mapped ids; for example, the view with id img_icon lands in
        // bindings[1], which the cast below expects to be an ImageView.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imgIcon = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checks, so a second direct bind on this same root finds
        // a null tag and throws.
        this.mboundView0.setTag(null);
        this.txtContent = (android.widget.TextView) bindings[4];
        this.txtName = (android.widget.TextView) bindings[2];
        this.txtTime = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Sets the single dirty bit, so a new binding reports pending bindings until its first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The value is not stored anywhere, and true comes back whatever id is passed.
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
            // Reading and zeroing happen under one lock, so an invalidateAll on another thread
            // cannot slip in between them; once the flag is zero, hasPendingBindings returns
            // false.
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
    public static ItemMomentCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMomentCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMomentCommentBinding>inflate(inflater, R.layout.item_moment_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMomentCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMomentCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and detached, then goes through the tag check in bind; with no
        // parent, the root's layout_ attributes produce no LayoutParams.
        return bind(inflater.inflate(R.layout.item_moment_comment, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMomentCommentBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMomentCommentBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag sits on the root of a fresh inflation of this layout; a view from
        // another layout, or one whose tag was already cleared by binding, throws with the tag it
        // found.
        if (!"layout/item_moment_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMomentCommentBinding(bindingComponent, view);
    }
}
