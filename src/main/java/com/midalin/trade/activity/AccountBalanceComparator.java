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
     * Orders by id; within one id the header comes first, then the entries by balance. For
     * example, "10.5" against "9" gives a positive result.
     */
    public int compareBalance(AccountEntry a, AccountEntry b) {
        if (!a.getEnvironmentId().equals(b.getEnvironmentId()))
            return a.getEnvironmentId().compareTo(b.getEnvironmentId());
        if (a.isHeader() != b.isHeader())
            return a.isHeader() ? -1 : 1;
        if (a.getAccount() == null || b.getAccount() == null)
            return 0;
        // A balance that is not numeric throws NumberFormatException.
        return new Double(Double.parseDouble(a.getAccount())).compareTo(Double.parseDouble(b.getAccount()));
    }
}
