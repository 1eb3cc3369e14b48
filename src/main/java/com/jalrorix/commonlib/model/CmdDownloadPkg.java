package com.jalrorix.commonlib.model;

import java.util.ArrayList;
import java.util.List;

/** The page's app-package messages: the packages to query, or the one to pause. */
public class CmdDownloadPkg {
    public String packageName;
    public List<String> packages = new ArrayList<>();
}
