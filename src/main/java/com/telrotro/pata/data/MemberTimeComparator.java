/*
 * Orders Account objects by lastLogin ascending, earliest first; a null lastLogin throws when it
 * is unboxed.
 */
package com.telrotro.pata.data;

import com.telrotro.pata.assets.Account;

import java.util.Comparator;

final class MemberTimeComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        Account o1 = ((Account)a);
        Account o2 = ((Account)b);
        return Long.compare(o1.lastLogin.longValue(), o2.lastLogin.longValue());
    }
}
