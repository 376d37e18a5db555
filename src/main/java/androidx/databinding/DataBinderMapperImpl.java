package androidx.databinding;

/**
 * App-level mapper that DataBindingUtil instantiates by this exact name. It merges the mappers of
 * the modules with data-binding layouts: the kolonbase library's mapper, whose
 * collectDependencies() in turn brings in databinding-adapters'
 * androidx.databinding.library.baseAdapters.DataBinderMapperImpl (MergedDataBinderMapper.addMapper
 * adds dependencies too, once per class). The app module itself has no data-binding layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private with no arguments: DataBindingUtil, in this same package, creates the mapper
   * through this constructor.
   */
  DataBinderMapperImpl() {
    addMapper(new com.zalmera.kolonbase.DataBinderMapperImpl());
  }
}
