/*
 * Mutable holder that pairs a CardType with a title, a subtitle and an int icon for one entry. The
 * no-arg constructor leaves the references null and icon at 0 until the setters fill them.
 */
package com.gallanor.functioncore.entity;

import com.gallanor.comres.entity.CardType;

public class IdPhotobean {

    private String title;

    private String subTitle;

    private CardType cardType;

    private int icon;

    public IdPhotobean() {
    }

    public IdPhotobean(CardType cardType, String title, String subTitle, int icon) {
        this.cardType = cardType;
        this.title = title;
        this.subTitle = subTitle;
        this.icon = icon;
    }

    public CardType getCardType() {
        return cardType;
    }

    public int getIcon() {
        return icon;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // String concatenation turns null fields into the text null, so a bean built with the
        // no-arg constructor prints title='null', subTitle='null', cardType=null, icon=0.
        return "IdPhotobean{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", cardType=" + cardType +
                ", icon=" + icon +
                '}';
    }
}
