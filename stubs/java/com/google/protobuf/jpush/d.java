/*
 * Stand-in for the shrunk protobuf-lite runtime (see c): d reads the wire format through
 * protobuf-java's CodedInputStream.
 */
package com.google.protobuf.jpush;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class d {
	private final CodedInputStream input;

	private d(CodedInputStream input) {
		this.input = input;
	}

	public static d a(byte[] data) {
		return new d(CodedInputStream.newInstance(data));
	}

	// The next tag, 0 at the end of the input
	public int a() {
		try {
			return input.readTag();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// Skips the field of the given tag; false when the tag ends a group
	public boolean b(int tag) {
		try {
			return input.skipField(tag);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public long b() {
		try {
			return input.readInt64();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public c d() {
		try {
			return new c(input.readBytes());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
