package com.itextpdf.xmp.sfor;

/**
 * Three no-argument accessors: two return String, one returns a com.itextpdf.xmp.erif.sddo.
 */
public interface sddo {

	public String erif();

	public String sddo();

	public com.itextpdf.xmp.erif.sddo sfor();

}
