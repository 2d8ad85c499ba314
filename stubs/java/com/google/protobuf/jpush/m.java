/*
 * Stand-in for the shrunk protobuf-lite runtime (see c): thrown when a built message lacks a
 * required field.
 */
package com.google.protobuf.jpush;

public class m extends RuntimeException {
}
