/*
 * Declares an empty package-private holder type with no fields.
 */
package com.midalin.ttaccountv3.adapter;

class PlaceholderHolder {

}
