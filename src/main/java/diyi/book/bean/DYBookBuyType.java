/*
 * Lists three purchase tiers of the book, each pairing a code string with a display name.
 */
package diyi.book.bean;

public enum DYBookBuyType {
    TYPE_DY_EXP("dy_exp", "星书体验版"),
    TYPE_DY_BASE("dy_base", "星书基础版"),
    TYPE_DY_PRO("dy_pro", "星书高级版");
    private String value;
    private String name;

    DYBookBuyType(String value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * This is an ordinary method despite its name. It replaces value on the single shared
     * constant, so getValue changes for every user.
     */
    public final void DYBookBuyType(String value) {
        this.value = value;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

}
