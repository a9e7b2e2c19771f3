/*
 * Holds an int drawbleID, a text and a hot flag fixed by the constructor; with no setters, an
 * instance keeps those values.
 */
package com.syratix.wzcx.bean;

public class Function {
    private int drawbleID;

    private String desrcition;

    private boolean isHot;

    public Function(int drawbleID, String desrcition, boolean isHot) {
        this.drawbleID = drawbleID;
        this.desrcition = desrcition;
        this.isHot = isHot;
    }

    public String getDesrcition() {
        return desrcition;
    }

    public int getDrawbleID() {
        return drawbleID;
    }

    public boolean isHot() {
        return isHot;
    }
}
