/*
 * ARouter-provided service with a no-argument report call and a string setter for extra data.
 */
package com.gallanor.common_config.service.xiaomi;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ILearnService extends IProvider {

    void report();

    void setExtraData(String str);
}
