/*
 * Orders Member objects by their time field ascending, returning -1, 0 or 1; elements of any other
 * type throw ClassCastException.
 */
package com.telrotro.pata.data;

import com.telrotro.pata.assets.Member;

import java.util.Comparator;

final class MemberValueComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        Member o1 = ((Member)a);
        Member o2 = ((Member)b);
        return (o1.time > o2.time ? 1 : (o1.time < o2.time ? -1 : 0));
    }
}
