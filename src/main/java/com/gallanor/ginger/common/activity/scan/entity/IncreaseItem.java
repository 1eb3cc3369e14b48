/*
 * Pairs an integer amount with a text label. Both fields can be changed after construction.
 */
package com.gallanor.ginger.common.activity.scan.entity;

public class IncreaseItem {
    private int amount;
    private String text;

    /**
     * The argument called name is stored as text.
     */
    public IncreaseItem(int amount, String name) {
        this.amount = amount;
        this.text = name;
    }

    public int getAmount() {
        return amount;
    }
    public String getText() {
        return text;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
    public void setText(String text) {
        this.text = text;
    }
}
