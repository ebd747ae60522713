// Stand-in for the maker's core library (not served by any registry): the data binding mapper of
// live.cupcake.android.structure, which has no layouts.
package live.cupcake.android.structure;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
