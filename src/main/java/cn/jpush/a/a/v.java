/*
 * Builder for u_2 that collects field values, with its own presence bits in a, from setters, from
 * merging another u_2, or from reading tagged fields from an input d. b() copies the values and
 * bits into a new u_2, and a() also runs that message's i() check.
 */
package cn.jpush.a.a;

import com.google.protobuf.jpush.b;
import com.google.protobuf.jpush.c;
import com.google.protobuf.jpush.d;
import com.google.protobuf.jpush.g;
import com.google.protobuf.jpush.i;
import com.google.protobuf.jpush.l;
import com.google.protobuf.jpush.m;

public final class v extends i {
	private int a;
	private long b;
	private c c_2 = c.a;
	private c d = c.a;

	v() {
	}

	// Tags: 8 = field 1 (varint), 18 = field 2 (bytes), 26 = field 3 (bytes)
	private v c(d input, g registry) {
		while (true) {
			int tag = input.a();
			switch (tag) {
			default:
				if (!input.b(tag))
					return this;
				break;
			case 0:
				return this;
			case 8:
				this.a = (0x1 | this.a);
				this.b = input.b();
				break;
			case 18:
				this.a = (0x2 | this.a);
				this.c_2 = input.d();
				break;
			case 26:
				this.a = (0x4 | this.a);
				this.d = input.d();
			}
		}
	}

	/**
	 * Copies by building a message from the current state and merging it into a fresh builder;
	 * c(), clone() and d() all return this copy.
	 */
	private v f() {
		return new v().a(b());
	}

	public final u_2 a() {
		u_2 message = b();
		if (!message.i())
			throw new m();
		return message;
	}

	/**
	 * All three values are copied whatever their bits, so unset fields keep the builder's defaults
	 * while message.b records which ones were set.
	 */
	public final u_2 b() {
		u_2 message = new u_2(this);
		int i = this.a;
		int j = 0;
		if ((i & 0x1) == 1)
			j = 0x0 | 0x1;
		message.c_2 = this.b;
		if ((i & 0x2) == 2)
			j |= 2;
		message.d = this.c_2;
		if ((i & 0x4) == 4)
			j |= 4;
		message.e_2 = this.d;
		message.b = j;
		return message;
	}

	/**
	 * Only set fields are merged, and they overwrite this builder's values. Merging the default
	 * instance changes nothing, and a null message throws NullPointerException at message.b().
	 */
	public final v a(u_2 message) {
		if (message != u_2.a()) {
			if (message.b())
				a(message.d());
			if (message.e())
				a(message.f());
			if (message.g())
				b(message.h());
		}
		return this;
	}

	public final v a(long value) {
		this.a = (0x1 | this.a);
		this.b = value;
		return this;
	}

	public final v a(c value) {
		if (value == null)
			throw new NullPointerException();
		this.a = (0x2 | this.a);
		this.c_2 = value;
		return this;
	}

	public final v b(c value) {
		if (value == null)
			throw new NullPointerException();
		this.a = (0x4 | this.a);
		this.d = value;
		return this;
	}

	@Override
	public final b a(d input, g registry) {
		return c(input, registry);
	}

	@Override
	public final l b(d input, g registry) {
		return c(input, registry);
	}

	@Override
	public final i c() {
		return f();
	}

	@Override
	public final Object clone() {
		return f();
	}

	@Override
	public final b d() {
		return f();
	}

}
