/*
 * Limits the shared document list to entries of DocType.DOCUMENT_PDF; everything else is
 * inherited.
 */
package com.gallanor.module_doc.xiaomi.fragment;

import com.gallanor.comres.type.DocType;

public class PdfFragment extends DocumentFragment {
    @Override
    public DocType getDocType() {
        return DocType.DOCUMENT_PDF;
    }
}
