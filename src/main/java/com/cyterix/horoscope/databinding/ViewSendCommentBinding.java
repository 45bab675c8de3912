/*
 * Gives typed fields for the comment box's text field and send button, located once when the
 * binding is built. The inflate overloads lead either to DataBindingUtil or to the tag-checked
 * bind, which calls the constructor. The constructor maps the RelativeLayout root and its two
 * children, clears the root tag, links the root to this binding and marks a rebind as due.
 * Dirty-flag reads and writes all take this object's lock, and executeBindings only resets the
 * flag.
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
 * Holds references to the views of view_send_comment, the comment box SendCommentView inflates
 * into itself. No variables are declared, so nothing here writes to the views.
 */
public class ViewSendCommentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The EditText takes slot 1 and the button slot 2; slot 0 is the RelativeLayout root.
        sViewsWithIds.put(R.id.edit_text, 1);
        sViewsWithIds.put(R.id.btn_send, 2);
    }
    // views
    @NonNull
    public final android.widget.Button btnSend;
    @NonNull
    public final android.widget.EditText editText;
    /**
     * Private root, tag cleared below.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewSendCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: root, edit_text and btn_send, read back by index right after.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnSend = (android.widget.Button) bindings[2];
        this.editText = (android.widget.EditText) bindings[1];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // After this, the root lacks "layout/view_send_comment_0", so a second direct bind on it
        // throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set, so the binding reports pending work until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single flag this layout uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means the rebind pass has not run since the last invalidateAll.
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
        // No observable fields were registered with super, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under the lock so a concurrent invalidateAll is not erased unseen.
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
    public static ViewSendCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSendCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Can attach the box to root and size it with that parent's layout params.
        return DataBindingUtil.<ViewSendCommentBinding>inflate(inflater, R.layout.view_send_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewSendCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSendCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached, parentless inflation followed by the tag check in bind.
        return bind(inflater.inflate(R.layout.view_send_comment, null, false), bindingComponent);
    }
    @NonNull
    public static ViewSendCommentBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSendCommentBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails for any view not freshly inflated from view_send_comment, including one already
        // bound, whose tag is then null.
        if (!"layout/view_send_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSendCommentBinding(bindingComponent, view);
    }
}
