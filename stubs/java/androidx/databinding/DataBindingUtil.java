// Stand-in for androidx.databinding's runtime (databinding-runtime), which no registry here serves:
// only the members the binding classes and their callers use.
package androidx.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
    private static List<DataBinderMapper> sMappers;

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, layoutId, parent, attachToParent,
                getDefaultComponent());
    }

    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    /** Asks the app's mapper, then its dependencies, for the binding of root. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root,
            int layoutId) {
        for (DataBinderMapper mapper : mappers(root.getContext())) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        // A layout that no mapper knows throws here, whereas the library's bind returns the
        // mapper's answer, which is null in that case.
        throw new IllegalArgumentException("No binding for layout "
                + root.getResources().getResourceName(layoutId));
    }

    /** The app's mapper is <package>.DataBinderMapperImpl, as data binding generates it. */
    private static synchronized List<DataBinderMapper> mappers(Context context) {
        if (sMappers == null) {
            String name = context.getPackageName() + ".DataBinderMapperImpl";
            List<DataBinderMapper> mappers = new ArrayList<>();
            try {
                add(mappers, (DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No data binding mapper " + name, e);
            }
            sMappers = mappers;
        }
        return sMappers;
    }

    private static void add(List<DataBinderMapper> mappers, DataBinderMapper mapper) {
        for (DataBinderMapper known : mappers) {
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        mappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            add(mappers, dependency);
        }
    }
}
