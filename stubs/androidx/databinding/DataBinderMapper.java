// Stands in for the androidx.databinding runtime (not served by the registries): DataBinderMapper.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Knows the binding classes of one module's layouts. Each module's DataBinderMapperImpl extends it
 * and names the mappers of the modules it depends on in collectDependencies.
 */
public abstract class DataBinderMapper {

    /** The binding for a layout inflated with one root, or null if the layout is not this module's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** The binding for a layout whose merge root gave several views, or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId);

    /** The layout id for a root tag such as "layout/activity_intro_0", or 0 if unknown here. */
    public abstract int getLayoutId(String tag);

    /** The mappers of the modules this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
