/*
 * Builds the databases response: one field holding a vector of string offsets, filled in reverse
 * because the builder grows toward the start of its buffer.
 */
package com.welsalio.sqlite.xray.protocol.response;

import com.google.flatbuffers.FlatBufferBuilder;

public final class DatabasesResponse {
  public static void startDatabasesResponse(FlatBufferBuilder builder) { builder.startTable(1); }
  public static void addDatabases(FlatBufferBuilder builder, int databasesOffset) { builder.addOffset(0, databasesOffset, 0); }
  public static int createDatabasesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int endDatabasesResponse(FlatBufferBuilder builder) { return builder.endTable(); }
}
