/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.quarevex;

public final class EmptyFragmentStub {
}
