/*
 * Stand-in for the shrunk protobuf-lite runtime (see c): the abstract message builder.
 */
package com.google.protobuf.jpush;

public abstract class b implements l {
	// Merges the fields read from input
	public abstract b a(d input, g registry);

	// A copy of this builder
	public abstract b d();
}
