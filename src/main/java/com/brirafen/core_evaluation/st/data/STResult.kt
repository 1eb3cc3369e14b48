/*
 * Wraps one evaluation response: identifiers, audio URL, reference text, an eof integer and the
 * nested ResultBeanWord result.
 */
package com.brirafen.core_evaluation.st.data

/**
 * Every parameter has a default, so a no-argument instance is possible.
 */
data class STResult(
        var recordId: String? = null,
        var tokenId: String? = null,
        var applicationId: String? = null,
        var audioUrl: String? = null,
        var dtLastResponse: String? = null,
        var eof: Int = 0,
        var refText: String? = null,
        var result: ResultBeanWord? = null
)
