// Stand-in for the PDF converter service of the document app (a host program, not rebuilt): only
// its type is named by the SDK.
package cn.norvavio.moffice.service.work.pdfconverter;

public interface PDFConverterService {
}
