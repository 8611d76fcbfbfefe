package androidx.databinding;

/**
 * The mapper DataBindingUtil loads. addMapper also adds each mapper's collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quadelin.bdd.DataBinderMapperImpl());
  }
}
