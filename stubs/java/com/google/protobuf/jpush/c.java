/*
 * Stand-in for the shrunk protobuf-lite runtime that cn.jpush.a.a.u_2 and v are written against
 * (the push SDK's own copy, which no registry serves). c is the immutable byte string; the byte
 * work is handed on to protobuf-java.
 */
package com.google.protobuf.jpush;

import com.google.protobuf.ByteString;

public final class c {
	public static final c a = new c(ByteString.EMPTY);

	final ByteString bytes;

	c(ByteString bytes) {
		this.bytes = bytes;
	}

	public static c a(byte[] value) {
		return new c(ByteString.copyFrom(value));
	}

	public byte[] toByteArray() {
		return bytes.toByteArray();
	}
}
