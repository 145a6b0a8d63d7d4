/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.midalin.ttaccountv3.thirdparty;

class PlaceholderMarker {
}
