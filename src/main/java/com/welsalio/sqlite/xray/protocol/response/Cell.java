/*
 * Builds a Cell table with three fields: type byte, string offset and blob vector offset. The
 * string and blob must be created before startCell, and fields equal to their default 0 are not
 * written.
 */
package com.welsalio.sqlite.xray.protocol.response;

import com.google.flatbuffers.FlatBufferBuilder;

public final class Cell {
  public static void startCell(FlatBufferBuilder builder) { builder.startTable(3); }
  public static void addType(FlatBufferBuilder builder, byte type) { builder.addByte(0, type, 0); }
  public static void addStringValue(FlatBufferBuilder builder, int stringValueOffset) { builder.addOffset(1, stringValueOffset, 0); }
  public static void addBlobValue(FlatBufferBuilder builder, int blobValueOffset) { builder.addOffset(2, blobValueOffset, 0); }
  public static int createBlobValueVector(FlatBufferBuilder builder, byte[] data) { return builder.createByteVector(data); }
  public static int endCell(FlatBufferBuilder builder) { return builder.endTable(); }
}
