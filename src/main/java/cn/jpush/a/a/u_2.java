/*
 * Message holding an optional long and two optional c values, each tracked by a presence bit in b.
 * Builders of type v fill the fields and bits, and a() returns a shared instance whose fields hold
 * their defaults. Writing and totalling cover only the fields whose bit is set.
 */
package cn.jpush.a.a;

import com.google.protobuf.jpush.c;
import com.google.protobuf.jpush.e;
import com.google.protobuf.jpush.h;

import java.io.IOException;

public final class u_2 extends h {
	private static final u_2 a;
	// Presence bits of the fields: 1 = c_2, 2 = d, 4 = e_2
	int b;
	long c_2;
	c d;
	c e_2;
	/**
	 * Cache for i(): -1 means not yet checked, and 1 means checked and valid.
	 */
	private byte f = -1;
	/**
	 * Cached result of c(); -1 means not yet computed.
	 */
	private int g = -1;

	private u_2() {
	}

	u_2(v builder) {
		super((byte) 0);
	}

	static {
		a = new u_2();
		a.c_2 = 0L;
		a.d = c.a;
		a.e_2 = c.a;
	}

	public static u_2 a() {
		return a;
	}

	public final boolean b() {
		return (0x1 & this.b) == 1;
	}

	public final long d() {
		return this.c_2;
	}

	public final boolean e() {
		return (0x2 & this.b) == 2;
	}

	public final c f() {
		return this.d;
	}

	public final boolean g() {
		return (0x4 & this.b) == 4;
	}

	public final c h() {
		return this.e_2;
	}

	// No required fields, so the first check caches a positive result
	public final boolean i() {
		byte b = this.f;
		if (b != -1) {
			return b == 1;
		} else {
			this.f = 1;
			return true;
		}
	}

	@Override
	public final void a(e output) throws IOException {
		// Calling c() first fills the cached total in g before any field is written.
		c();
		if ((0x1 & this.b) == 1)
			output.a(1, this.c_2);
		if ((0x2 & this.b) == 2)
			output.a(2, this.d);
		if ((0x4 & this.b) == 4)
			output.a(3, this.e_2);
	}

	@Override
	public final int c() {
		int i;
		int j = this.g;
		if (j != -1) {
			i = j;
		} else {
			i = 0;
			if ((0x1 & this.b) == 1)
				i = 0 + e.b(1, this.c_2);
			if ((0x2 & this.b) == 2)
				i += e.b(2, this.d);
			if ((0x4 & this.b) == 4)
				i += e.b(3, this.e_2);
			this.g = i;
		}
		return i;
	}

	public static v a(u_2 message) {
		return new v().a(message);
	}

	public static v j() {
		return new v();
	}

}
