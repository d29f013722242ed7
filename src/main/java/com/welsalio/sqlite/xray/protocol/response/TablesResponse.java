/*
 * Writes a FlatBuffers TablesResponse with one field in slot 0: a vector of table offsets, which
 * must be built before the table is started, since no vector can be built while a table is open.
 */
package com.welsalio.sqlite.xray.protocol.response;

import com.google.flatbuffers.FlatBufferBuilder;

public final class TablesResponse {
  public static void startTablesResponse(FlatBufferBuilder builder) { builder.startTable(1); }
  public static void addTables(FlatBufferBuilder builder, int tablesOffset) { builder.addOffset(0, tablesOffset, 0); }
  public static int createTablesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int endTablesResponse(FlatBufferBuilder builder) { return builder.endTable(); }
}
