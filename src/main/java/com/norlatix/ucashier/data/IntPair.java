/*
 * Holds two mutable int values in public fields, with no equality or hashing of its own.
 */
package com.norlatix.ucashier.data;

import java.io.Serializable;

public class IntPair implements Serializable {
    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
