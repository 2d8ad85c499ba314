/*
 * Checks that u_2 messages survive encoding to protobuf wire bytes and back. Set fields return
 * with their values, and re-encoding the read copy reproduces the same bytes. Unset fields write
 * nothing, and unknown fields are skipped on reading.
 */
package cn.jpush.a.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.jpush.c;
import com.google.protobuf.jpush.d;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class CodecTest {

    private static u_2 read(byte[] bytes) {
        return ((v) u_2.j().a(d.a(bytes), null)).a();
    }

    @Test
    public void aMessageKeepsItsFieldsThroughBytes() throws IOException {
        c alias = c.a("alias".getBytes(StandardCharsets.UTF_8));
        c payload = c.a(new byte[] {1, 2, 3});
        u_2 message = u_2.j().a(150L).a(alias).b(payload).a();
        byte[] bytes = message.toByteArray();
        assertEquals(message.c(), bytes.length);

        u_2 back = read(bytes);
        assertTrue(back.b() && back.e() && back.g());
        assertEquals(150L, back.d());
        assertEquals("alias", new String(back.f().toByteArray(), StandardCharsets.UTF_8));
        assertArrayEquals(new byte[] {1, 2, 3}, back.h().toByteArray());
        assertArrayEquals(bytes, u_2.a(back).a().toByteArray());
    }

    @Test
    public void unsetFieldsAreNotWrittenAndUnknownOnesAreSkipped() throws IOException {
        byte[] bytes = u_2.j().a(150L).a().toByteArray();
        // Tag 8 is field 1 as a varint; 150 = 1×128 + 22 becomes 0x96 (22 with the continuation
        // bit) then 0x01, and nothing else follows.
        assertArrayEquals(new byte[] {8, (byte) 0x96, 1}, bytes);
        u_2 back = read(bytes);
        assertTrue(back.b());
        assertFalse(back.e() || back.g());
        assertEquals(0, back.f().toByteArray().length);

        // field 4 (varint 7), then field 3
        u_2 skipped = read(new byte[] {32, 7, 26, 1, 9});
        // Tag 32 is field 4 as a varint, so value 7 is skipped; tag 26 is field 3,
        // length-delimited, length 1, giving {9}.
        assertFalse(skipped.b() || skipped.e());
        assertArrayEquals(new byte[] {9}, skipped.h().toByteArray());
        assertEquals(0, u_2.a().toByteArray().length);
    }
}
