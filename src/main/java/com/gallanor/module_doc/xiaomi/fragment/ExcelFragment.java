/*
 * Limits the shared document list to entries of DocType.DOCUMENT_XLS; everything else is
 * inherited.
 */
package com.gallanor.module_doc.xiaomi.fragment;

import com.gallanor.comres.type.DocType;

public class ExcelFragment extends DocumentFragment {
    @Override
    public DocType getDocType() {
        return DocType.DOCUMENT_XLS;
    }
}
