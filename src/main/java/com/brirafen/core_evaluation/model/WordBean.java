package com.brirafen.core_evaluation.model;

/** A word of an evaluated sentence with its score. */
public class WordBean {
    public String word;
    public String chWord;
    public int score;

    public WordBean(String word, int score) {
        this.word = word;
        this.score = score;
    }

    public String getWord() {
        return word;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
