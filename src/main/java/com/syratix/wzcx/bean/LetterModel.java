/*
 * Plain holder of a String num and two int counts, numcount and count, each with a getter and
 * setter and no checks.
 */
package com.syratix.wzcx.bean;

public class LetterModel {
    String num;
    int numcount;
    int count;

    public int getCount() {
        return count;
    }

    public String getNum() {
        return num;
    }

    public int getNumcount() {
        return numcount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setNumcount(int numcount) {
        this.numcount = numcount;
    }
}
