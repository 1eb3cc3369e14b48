/*
 * Empty WpsPrint implementation that the router registers as one shared instance.
 */
package cn.norvavio.moffice.sdk.api.impl.print;

import cn.norvavio.moffice.sdk.api.print.WpsPrint;

import com.xiaojinzi.component.anno.ServiceAnno;

@ServiceAnno(value = WpsPrint.class, singleTon = true)
public class WpsPrintImpl implements WpsPrint {
}
