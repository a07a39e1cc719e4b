package androidx.databinding;

/**
 * The registration a data-binding build generates: DataBindingUtil finds the app's bindings
 * through it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new app.binding.DataBinderMapperImpl());
    }
}
