/*
 * Orders users by their sort letters: equal strings tie, "@" sorts before everything, "#" sorts
 * after everything, and any other pair falls back to String.compareTo.
 */
package com.green.weclass.other.contacts;

import com.green.weclass.mvc.student.bean.WcMessageUser;

import java.util.Comparator;

public class PinyinComparator implements Comparator<WcMessageUser> {

    public int compare(WcMessageUser o1, WcMessageUser o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
