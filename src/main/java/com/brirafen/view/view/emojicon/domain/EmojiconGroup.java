/*
 * Plain holder pairing one emoji type with the emojicons that belong to it.
 */
package com.brirafen.view.view.emojicon.domain;

import java.util.List;

/**
 * 表情
 */
public final class EmojiconGroup {
    public TimEmojicon.Type type;
    public List<TimEmojicon> emojicons;

}
