/*
 * Public-field holder for action identifiers, status, description and argument lists; in starts as
 * an empty list, out as null.
 */
package com.gallanor.comres.rn;

import java.util.ArrayList;
import java.util.List;

public class RnActionBean {
    public String aid;
    public String oid;
    public int status;
    public String description;
    public List<Object>  in = new ArrayList<>();
    public List<Object>  out;
    

}
