// The data-binding compiler would generate this class; with none here, it is written by hand.
package androidx.databinding;

/**
 * Registers only the app module's mapper, so merged layout lookups reach this app's binding
 * classes.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.pelroria.gyraline.DataBinderMapperImpl());
    }
}
