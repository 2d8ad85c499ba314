/*
 * Stand-in for the shrunk protobuf-lite runtime (see c): the message builder interface.
 */
package com.google.protobuf.jpush;

public interface l {
	// Merges the fields read from input
	l b(d input, g registry);
}
