package androidx.databinding;

/** The app's merged mapper, as the data-binding build would generate it: the app module's mapper and its dependencies. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Only the app module's mapper is registered here; a layout whose mapper is missing from this
     * list cannot bind.
     */
    DataBinderMapperImpl() {
        addMapper(new me.callblock.app.DataBinderMapperImpl());
    }
}
