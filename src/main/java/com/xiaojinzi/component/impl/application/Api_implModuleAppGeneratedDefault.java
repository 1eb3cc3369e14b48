/*
 * Default module application for host "api-impl" that adds nothing to the parent's list setup and
 * always reports priority 0.
 */
package com.xiaojinzi.component.impl.application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;

@Keep
@ComponentGeneratedAnno
public final class Api_implModuleAppGeneratedDefault extends ModuleApplicationImpl {


    @Override
    public void initList() {
        super.initList();

    }

    @Override
    public String getHost() {
        return "api-impl";
    }

    @Override
    public int getPriority() {
        return 0;
    }

}
