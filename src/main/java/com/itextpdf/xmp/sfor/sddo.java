package com.itextpdf.xmp.sfor;

/**
 * Three no-argument accessors: two return String, one returns the property options.
 */
public interface sddo {

	public String erif();

	public String sddo();

	public com.itextpdf.xmp.options.PropertyOptions sfor();

}
