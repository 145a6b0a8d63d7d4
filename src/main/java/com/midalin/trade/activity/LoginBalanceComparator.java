/*
 * Orders AccountEntry rows for V3LoginActivity by environment ID first. Within one environment,
 * header rows come before the others. The remaining rows are ordered by their account numbers read
 * as doubles.
 */
package com.midalin.trade.activity;

import java.util.Comparator;

import com.midalin.core.model.business.AccountEntry;

class LoginBalanceComparator implements Comparator<Object> {
    final V3LoginActivity activity;

    LoginBalanceComparator(V3LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return this.compareByValue((AccountEntry) lhs, (AccountEntry) rhs);
    }

    public int compareByValue(AccountEntry obj1, AccountEntry obj2) {
        double val1 = 0d;
        double val2 = 0d;
        if (!obj1.getEnvironmentId().equals(obj2.getEnvironmentId())) {
            return obj1.getEnvironmentId().compareTo(obj2.getEnvironmentId());
        }
        if (obj1.isHeader() != obj2.isHeader()) {
            return obj1.isHeader() ? -1 : 1;
        }
        // If either account is null the pair counts as equal. Otherwise both accounts must parse
        // as numbers or parseDouble throws NumberFormatException. Example: "9" and "10" sort as 9
        // before 10, not in string order.
        if (obj1.getAccount() == null || obj2.getAccount() == null) {
            return 0;
        }
        val1 = Double.parseDouble(obj1.getAccount());
        val2 = Double.parseDouble(obj2.getAccount());

        return new Double(val1).compareTo(new Double(val2));
    }
}
