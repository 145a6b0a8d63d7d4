/*
 * Declares an empty package-private class with no members.
 */
package com.midalin.trade.adapter;

class EmptyPlaceholder {

}
