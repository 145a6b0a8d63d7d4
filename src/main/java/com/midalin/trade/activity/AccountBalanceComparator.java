package com.midalin.trade.activity;

import com.midalin.core.model.business.AccountEntry;

import java.util.Comparator;

class AccountBalanceComparator implements Comparator {

    final V3AccountManagerActivity activity;

    AccountBalanceComparator(V3AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareBalance((AccountEntry) lhs, (AccountEntry) rhs);
    }

    /**
     * Returns 0 when either balance is null or the ids differ, so only entries with the same id
     * are ordered by balance. For example, "10.5" against "9" gives a positive result.
     */
    public int compareBalance(AccountEntry a, AccountEntry b) {
        if (a.getAccount() == null || b.getAccount() == null)
            return 0;
        if (!a.getEnvironmentId().equals(b.getEnvironmentId())) {
            return 0;
        } else {
            // A balance that is not numeric throws NumberFormatException.
            return new Double(Double.parseDouble(a.getAccount())).compareTo(Double.parseDouble(b.getAccount()));
        }
    }
}
