/*
 * Base for host fragment modules whose lifecycle hooks do nothing and whose d() reports no names
 * by returning an immutable empty set; subclasses override what they need.
 */
package com.xiaojinzi.component.impl.fragment;

import android.app.Application;

import androidx.annotation.NonNull;

import com.xiaojinzi.component.fragment.IComponentHostFragment;

import java.util.Collections;
import java.util.Set;

abstract class ModuleFragmentImpl implements IComponentHostFragment {

    public ModuleFragmentImpl() {
    }

    @Override
    public void onCreate(Application application) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public @NonNull
    Set<String> d() {
        return Collections.emptySet();
    }

}
