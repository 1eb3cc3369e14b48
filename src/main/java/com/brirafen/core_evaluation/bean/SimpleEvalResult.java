package com.brirafen.core_evaluation.bean;

/** The overall score of a finished follow-read, kept for the page's control state. */
public class SimpleEvalResult {
    public float score;
}
