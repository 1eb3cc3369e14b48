package com.gallanor.htnetwork.entity;

import java.util.List;

/**
 * A list answer of the cloud API: the items of one page.
 */
public class JobListEntity<T> {
    private List<T> jobs;

    public List<T> getJobs() {
        return jobs;
    }
}
