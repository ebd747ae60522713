// Stand-in for the maker's core library (not served by any registry): the data binding mapper of
// live.cupcake.android.netwa.core, which has no layouts.
package live.cupcake.android.netwa.core;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
