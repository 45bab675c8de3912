/*
 * Stand-in for com.android.databinding:library (android.databinding.ViewDataBinding): the base of
 * the generated binding classes, with only the members they use.
 */
package android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the binding classes. A binding's constructor calls mapBindings to collect its views, then
 * setRootTag and invalidateAll.
 * <p>
 * Included layouts: the outer layout declares {@code <include android:id="@+id/content"
 * layout="@layout/content_x"/>}, and the root of content_x.xml carries
 * {@code android:tag="layout/content_x_0"} (an id on the include replaces the id of that root).
 * The outer binding declares the include as the data binding compiler does:
 * <pre>
 * sIncludes = new ViewDataBinding.IncludedLayouts(3);
 * sIncludes.setIncludes(0, new String[] {"content_x"}, new int[] {1},
 *         new int[] {R.layout.content_x});
 * sViewsWithIds = new SparseIntArray();
 * sViewsWithIds.put(R.id.toolbar, 2);
 * ...
 * this.content = (ContentXBinding) bindings[1];
 * </pre>
 * IncludedLayouts takes the same count as mapBindings. The first argument of setIncludes is the
 * slot of the view whose direct child the include is (0 for the root, else its slot in
 * sViewsWithIds), then the layout names, the slots their bindings go to and their layout ids.
 * mapBindings finds the included root by its tag under that view (or by an id that sViewsWithIds
 * maps to the include's slot) and binds it to its own binding class through DataBinderMapper, so
 * the included layout must be one DataBinderMapper lists.
 */
public abstract class ViewDataBinding {

    private static final DataBinderMapper sMapper = new DataBinderMapper();

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /**
     * Runs the pending bindings at once (the library schedules them for the next frame).
     */
    protected void requestRebind() {
        executeBindings();
    }

    /**
     * Links this binding to its root view, so DataBindingUtil.bind finds it again.
     */
    protected void setRootTag(View view) {
        view.setTag(com.cyterix.horoscope.R.id.dataBinding, this);
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : (ViewDataBinding) view.getTag(com.cyterix.horoscope.R.id.dataBinding);
    }

    static ViewDataBinding bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return sMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    static ViewDataBinding bind(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
        return sMapper.getDataBinder(bindingComponent, roots, layoutId);
    }

    static int getLayoutId(String tag) {
        return sMapper.getLayoutId(tag);
    }

    /**
     * Walks the tree under root: the root goes to slot 0, each view whose id is in viewsWithIds to
     * its slot, and each included layout (see the class comment) is bound to its own binding in
     * its slot. Views of a layout already bound elsewhere are left alone.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapChildren(bindingComponent, root, 0, bindings, includes, viewsWithIds);
        return bindings;
    }

    private static void mapChildren(DataBindingComponent bindingComponent, View view, int index,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int childIndex = viewsWithIds == null ? -1 : viewsWithIds.get(child.getId(), -1);
            if (includes != null && bindInclude(bindingComponent, child, index, childIndex, bindings, includes)) {
                continue;
            }
            if (childIndex >= 0 && bindings[childIndex] == null) {
                bindings[childIndex] = child;
            }
            // The views of a layout bound on its own (a custom view's inner layout) are not ours.
            if (getBinding(child) == null) {
                mapChildren(bindingComponent, child, childIndex, bindings, includes, viewsWithIds);
            }
        }
    }

    /**
     * Binds child if it is the root of a layout included under the view in slot parentIndex (found
     * by its tag), or if its id's slot childIndex is the slot of an include.
     */
    private static boolean bindInclude(DataBindingComponent bindingComponent, View child,
            int parentIndex, int childIndex, Object[] bindings, IncludedLayouts includes) {
        Object tag = child.getTag();
        for (int i = 0; i < includes.layouts.length; i++) {
            if (includes.layouts[i] == null) {
                continue;
            }
            for (int j = 0; j < includes.layouts[i].length; j++) {
                int slot = includes.indexes[i][j];
                boolean byTag = i == parentIndex
                        && ("layout/" + includes.layouts[i][j] + "_0").equals(tag);
                if ((byTag || slot == childIndex) && bindings[slot] == null) {
                    bindings[slot] = bind(bindingComponent, child, includes.layoutIds[i][j]);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The layouts included by a binding's layout, per slot of the view that holds them.
     */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
