/*
 * Stand-in for the shrunk protobuf-lite runtime (see c): the generated message base class.
 */
package com.google.protobuf.jpush;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public abstract class h {
	protected h() {
	}

	protected h(byte unused) {
	}

	// Writes the set fields
	public abstract void a(e output) throws IOException;

	// The serialized size
	public abstract int c();

	public final byte[] toByteArray() throws IOException {
		byte[] result = new byte[c()];
		CodedOutputStream output = CodedOutputStream.newInstance(result);
		a(new e(output));
		output.checkNoSpaceLeft();
		return result;
	}
}
