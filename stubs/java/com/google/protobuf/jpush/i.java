/*
 * Stand-in for the shrunk protobuf-lite runtime (see c): the generated message builder base.
 */
package com.google.protobuf.jpush;

public abstract class i extends b {
	// A copy of this builder
	public abstract i c();
}
