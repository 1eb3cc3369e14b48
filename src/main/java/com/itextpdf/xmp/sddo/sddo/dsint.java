package com.itextpdf.xmp.sddo.sddo;

/**
 * This represents a segment of an expanded XMP path.
 */
public final class dsint
{
    public boolean c;

    public int d;

    /** Name of the segment. */
    public String a;

    /** Kind of the segment. */
    public int b;

    public dsint(String a, int b)
    {
        this.a = a;
        this.b = b;
    }

    /**
     * @return Returns the name of the segment.
     */
    public final String toString()
    {
        // Every kind, including values outside 1 to 6, yields the bare name, so a segment's text
        // never depends on its kind.
        switch (b)
        {
            case 1:
            case 2:
            case 3:
            case 4:
                return a;
            case 5:
            case 6:
                return a;
            default:
                return a;
        }
    }
}
