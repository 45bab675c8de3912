/*
 * Gives typed references to the fourteen views of the item_articles layout, named in three groups
 * by the prefixes one, two and three. Callers reach the binding through the inflate or bind
 * factories, and both paths end in the constructor, which pulls the views out of the inflated tree
 * by slot index. The LinearLayout root is kept privately. The dirty flag is set on construction
 * and cleared by executeBindings, and every access to it is made under the instance lock.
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

public class ItemArticlesBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers run 1 to 14 in the order the ids are listed, leaving slot 0 for the
        // root. Every index the constructor reads has to match this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.one_layout, 1);
        sViewsWithIds.put(R.id.one_txt_title, 2);
        sViewsWithIds.put(R.id.one_img_right, 3);
        sViewsWithIds.put(R.id.one_comments, 4);
        sViewsWithIds.put(R.id.two_layout, 5);
        sViewsWithIds.put(R.id.two_txt_title, 6);
        sViewsWithIds.put(R.id.two_img, 7);
        sViewsWithIds.put(R.id.two_comments, 8);
        sViewsWithIds.put(R.id.three_layout, 9);
        sViewsWithIds.put(R.id.three_txt_title, 10);
        sViewsWithIds.put(R.id.three_img_left, 11);
        sViewsWithIds.put(R.id.three_img_center, 12);
        sViewsWithIds.put(R.id.three_img_right, 13);
        sViewsWithIds.put(R.id.three_comments, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView oneComments;
    @NonNull
    public final android.widget.ImageView oneImgRight;
    @NonNull
    public final android.widget.RelativeLayout oneLayout;
    @NonNull
    public final android.widget.TextView oneTxtTitle;
    @NonNull
    public final android.widget.TextView threeComments;
    @NonNull
    public final android.widget.ImageView threeImgCenter;
    @NonNull
    public final android.widget.ImageView threeImgLeft;
    @NonNull
    public final android.widget.ImageView threeImgRight;
    @NonNull
    public final android.widget.LinearLayout threeLayout;
    @NonNull
    public final android.widget.TextView threeTxtTitle;
    @NonNull
    public final android.widget.TextView twoComments;
    @NonNull
    public final android.widget.ImageView twoImg;
    @NonNull
    public final android.widget.LinearLayout twoLayout;
    @NonNull
    public final android.widget.TextView twoTxtTitle;

    public ItemArticlesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 15 entries, one for the root and fourteen for the ids above. For example,
        // R.id.three_img_center maps to 12, which is why threeImgCenter is cast from bindings[12].
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Setting the root's tag to null removes the layout marker string that bind() checks for.
        this.mboundView0.setTag(null);
        this.oneComments = (android.widget.TextView) bindings[4];
        this.oneImgRight = (android.widget.ImageView) bindings[3];
        this.oneLayout = (android.widget.RelativeLayout) bindings[1];
        this.oneTxtTitle = (android.widget.TextView) bindings[2];
        this.threeComments = (android.widget.TextView) bindings[14];
        this.threeImgCenter = (android.widget.ImageView) bindings[12];
        this.threeImgLeft = (android.widget.ImageView) bindings[11];
        this.threeImgRight = (android.widget.ImageView) bindings[13];
        // The three groups use different container types. oneLayout is a RelativeLayout and
        // twoLayout and threeLayout are LinearLayouts, so a cast here fails if the layout file
        // changes one of these types.
        this.threeLayout = (android.widget.LinearLayout) bindings[9];
        this.threeTxtTitle = (android.widget.TextView) bindings[10];
        this.twoComments = (android.widget.TextView) bindings[8];
        this.twoImg = (android.widget.ImageView) bindings[7];
        this.twoLayout = (android.widget.LinearLayout) bindings[5];
        this.twoTxtTitle = (android.widget.TextView) bindings[6];
        setRootTag(root);
        // Marks the binding dirty and schedules a pass after all fields are set, so the first
        // executeBindings call sees every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in the mapping, so setting 0x1 marks everything dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, and this returns false only after
            // executeBindings has zeroed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The binding has no variables to store, so any variableId is accepted and reported as
        // set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a field change never marks the binding dirty.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside one lock so that an invalidateAll on another
            // thread is not lost. Because nothing is bound to expressions, clearing the flags is
            // all this pass does.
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
    public static ItemArticlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemArticlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates item_articles against the given parent, and the
        // attachToRoot flag decides whether the new root is added to that parent.
        return DataBindingUtil.<ItemArticlesBinding>inflate(inflater, R.layout.item_articles, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemArticlesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemArticlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with a null parent and never attached, and bind() then checks its
        // tag.
        return bind(inflater.inflate(R.layout.item_articles, null, false), bindingComponent);
    }
    @NonNull
    public static ItemArticlesBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemArticlesBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The check compares against the exact marker string. A view from a different layout, or
        // one with a null tag, throws a RuntimeException that includes the tag found.
        if (!"layout/item_articles_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemArticlesBinding(bindingComponent, view);
    }
}
