/*
 * Orders strings by String.compareTo, ascending by default and descending when built with -1, and
 * returns only -1, 0 or 1.
 */
package com.lantavik.activity.map;

import java.util.Comparator;

public class Sort implements Comparator<String> {
    private int state;
    private static final int UP = 1;
    static final int DOWM = -1;

    public Sort(int state) {
        this.state = state;
    }

    /**
     * Leaves state at 0, which compare treats as ascending, as it does any value other than -1.
     */
    public Sort() {
    }

    @Override
    public int compare(String o1, String o2) {
        // 将需要进行对比的位进行比较。
        if (state == DOWM) {
            return sortDown(o1, o2);
        } else {
            return sortUp(o1, o2);
        }
    }

    private int sortUp(String o1, String o2) {
        return o1.compareTo(o2) < 0 ? -1 : o1.compareTo(o2) > 0 ? 1 : 0;
    }

    /**
     * For "a" and "b", sortUp gives -1 and sortDown gives 1.
     */
    private int sortDown(String o1, String o2) {
        return o1.compareTo(o2) > 0 ? -1 : o1.compareTo(o2) < 0 ? 1 : 0;
    }
}
