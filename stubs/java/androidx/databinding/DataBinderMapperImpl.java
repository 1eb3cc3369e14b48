// Stand-in for the app's merged data-binding mapper that the data-binding compiler generates
// (DataBindingUtil looks it up by this name). It adds the mappers of the modules whose binding
// layouts are in the build; each mapper brings in the mappers it depends on.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.gallanor.component.print_preview.DataBinderMapperImpl());
    addMapper(new com.gallanor.camera.scan.DataBinderMapperImpl());
    addMapper(new com.gallanor.scan_printer.DataBinderMapperImpl());
    addMapper(new diyi.book.DataBinderMapperImpl());
  }
}
