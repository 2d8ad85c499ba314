/*
 * Stand-in for the shrunk protobuf-lite runtime (see c): the extension registry, of which the
 * parsers here need nothing.
 */
package com.google.protobuf.jpush;

public class g {
}
