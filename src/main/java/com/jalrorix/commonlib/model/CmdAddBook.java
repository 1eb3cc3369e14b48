package com.jalrorix.commonlib.model;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The page's "addbookshelf" message: the books to put on the shelf. */
public class CmdAddBook {
    public List<JsonObject> bookitems = new ArrayList<>();
}
