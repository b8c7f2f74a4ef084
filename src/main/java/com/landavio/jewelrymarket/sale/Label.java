/*
 * Holds one label's position, text and side as plain mutable data. lableX and lableY are in
 * thousandths of the window width, which LabelShowViewGroup scales to pixels. direction picks
 * which layout LabelItemView inflates, and that view acts only on "right" and "left".
 */
package com.landavio.jewelrymarket.sale;

public class Label {
    private int lableX;
    private int lableY;
    private String lableContent;
    private String direction;

    public Label(int lableX, int lableY, String lableContent, String direction) {
        this.lableX = lableX;
        this.lableY = lableY;
        this.lableContent = lableContent;
        this.direction = direction;
    }

    public int getLableX() {
        return lableX;
    }

    public void setLableX(int lableX) {
        this.lableX = lableX;
    }

    public int getLableY() {
        return lableY;
    }

    public void setLableY(int lableY) {
        this.lableY = lableY;
    }

    public String getLableContent() {
        return lableContent;
    }

    public void setLableContent(String lableContent) {
        this.lableContent = lableContent;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * LabelShowViewGroup logs this text for each label it adds.
     */
    @Override
    public String toString() {
        return "Label{" +
               "lableX=" + lableX +
               ", lableY=" + lableY +
               ", lableContent='" + lableContent + '\'' +
               ", direction='" + direction + '\'' +
               '}';
    }
}
