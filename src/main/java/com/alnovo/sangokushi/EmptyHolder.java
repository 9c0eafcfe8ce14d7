/*
 * An empty package-private class with no fields or methods.
 */
package com.alnovo.sangokushi;

class EmptyHolder {

}
