/*
 * Gives callers typed references to the views of the fragment_wish_detail layout. Each static
 * factory ends in bind() or in DataBindingUtil.inflate, and either path produces an instance
 * through the constructor. The constructor collects the views into an array, copies each slot into
 * a final field, then marks the binding dirty. The only mutable state is mDirtyFlags:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * instance lock.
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

public class FragmentWishDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each layout id is given a slot in the bindings array, and slot 0 is kept for the root,
        // so the eight ids fill slots 1 through 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_avatar, 1);
        sViewsWithIds.put(R.id.txt_name, 2);
        sViewsWithIds.put(R.id.txt_star, 3);
        sViewsWithIds.put(R.id.txt_content, 4);
        sViewsWithIds.put(R.id.btn_send, 5);
        sViewsWithIds.put(R.id.layout_praise_title, 6);
        sViewsWithIds.put(R.id.txt_dynamic, 7);
        sViewsWithIds.put(R.id.gridPraise, 8);
    }
    // views
    @NonNull
    public final android.widget.Button btnSend;
    @NonNull
    public final android.widget.GridView gridPraise;
    @NonNull
    public final android.widget.ImageView imgAvatar;
    @NonNull
    public final android.widget.RelativeLayout layoutPraiseTitle;
    /**
     * The root view comes from slot 0 and needs no entry in sViewsWithIds.
     */
    @NonNull
    public final android.widget.RelativeLayout layoutWishOuter;
    @NonNull
    public final android.widget.TextView txtContent;
    @NonNull
    public final android.widget.TextView txtDynamic;
    @NonNull
    public final android.widget.TextView txtName;
    @NonNull
    public final android.widget.TextView txtStar;

    public FragmentWishDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size of 9 is the root plus the eight mapped ids. A view's slot comes from
        // sViewsWithIds, so R.id.btn_send lands in bindings[5], and that is the index btnSend is
        // cast from.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnSend = (android.widget.Button) bindings[5];
        this.gridPraise = (android.widget.GridView) bindings[8];
        this.imgAvatar = (android.widget.ImageView) bindings[1];
        this.layoutPraiseTitle = (android.widget.RelativeLayout) bindings[6];
        this.layoutWishOuter = (android.widget.RelativeLayout) bindings[0];
        // Setting the root's plain tag to null removes the layout marker string that bind()
        // compares against.
        this.layoutWishOuter.setTag(null);
        this.txtContent = (android.widget.TextView) bindings[4];
        this.txtDynamic = (android.widget.TextView) bindings[7];
        this.txtName = (android.widget.TextView) bindings[2];
        this.txtStar = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Runs last, once every field is assigned, so the first rebind request sees a fully built
        // binding and hasPendingBindings returns true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag mapping has only bit 0, so 0x1 is the whole dirty set and replaces the
                // all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value mDirtyFlags starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This binding has no variable fields, so every variableId is reported as set and the
        // value is not kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound, so a change notification never triggers a rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and reset share a lock with invalidateAll, so an invalidation that races this
        // pass sets the flag again afterwards instead of being lost. No expressions are bound, so
        // clearing the flag is the whole pass.
        synchronized(this) {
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
    public static FragmentWishDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWishDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentWishDetailBinding>inflate(inflater, R.layout.fragment_wish_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentWishDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWishDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so the root's layout parameters are not resolved
        // against any container. The new view then goes through the same tag check as a view
        // supplied by the caller.
        return bind(inflater.inflate(R.layout.fragment_wish_detail, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentWishDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWishDetailBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not exactly this marker string is rejected with a RuntimeException
        // that reports the tag it does carry, and this includes a view with a null tag.
        if (!"layout/fragment_wish_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWishDetailBinding(bindingComponent, view);
    }
}
