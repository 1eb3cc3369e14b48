package com.itextpdf.xmp.sddo.sddo;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents an XMP Path.
 */
public final class erif
{
    /**
     * Holds only dsint objects, because c is the sole method that adds to the list; index 0 is the
     * root.
     */
    private List a = new ArrayList(5);

    /**
     * Returns the String representation of the XMP Path.<br>
     * The root segment at index 0 is skipped.
     * @return Returns the string representation of the XMP Path.
     */
    public final String toString()
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 1; i < a(); i++)
        {
            sb.append(b(i));
            // A '/' goes between two segments only when the following one has kind 1 or 2; any
            // other kind is appended directly. Example: after the root, names x (1), y (1), [2]
            // (3) print as "x/y[2]".
            if (i < a() - 1)
            {
                int kind = b(i + 1).b;
                if (kind == 1 ||
                        kind == 2)
                {
                    sb.append('/');
                }
            }
        }
        return sb.toString();
    }

    /**
     * @return Returns the number of segments of the XMP Path.
     */
    public final int a()
    {
        return a.size();
    }

    /**
     * Returns the segment of the given index.
     * @param i the index of the path segment and {@code i >= 0 && i < a()}
     * @return Returns a segment. This is an XMP Path segment object.
     * @throws IndexOutOfBoundsException If {@code i} is not inside the bounds.
     */
    public final dsint b(int i)
    {
        // The cast cannot fail, since only c adds to the list.
        return (dsint) a.get(i);
    }

    /**
     * Adds a new segment to the XMP Path array.
     * @param segment the segment to add.
     */
    public final void c(dsint segment)
    {
        a.add(segment);
    }
}
