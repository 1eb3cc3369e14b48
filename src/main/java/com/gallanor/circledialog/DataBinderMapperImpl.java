/*
 * Data-binding mapper that maps no layouts: every binder lookup returns null and every tag maps to
 * layout 0. collectDependencies points to the library's base adapters mapper, so bindings from
 * that mapper can still be looked up.
 */
package com.gallanor.circledialog;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

/**
 * Data-binding mapper of this module, which has no bound layouts; other modules' mappers list it
 * among their dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // BR id 0 is the data-binding "_all" field; any other id has no name here.
        return localId == 0 ? "_all" : null;
    }
}
