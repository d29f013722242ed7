/*
 * Builds a ColumnEntry table with name and type string offsets and two booleans. The strings must
 * exist before startColumnEntry, and false flags are left out because false is their default.
 */
package com.welsalio.sqlite.xray.protocol.response;

import com.google.flatbuffers.FlatBufferBuilder;

public final class ColumnEntry {
  public static void startColumnEntry(FlatBufferBuilder builder) { builder.startTable(4); }
  public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(0, nameOffset, 0); }
  public static void addType(FlatBufferBuilder builder, int typeOffset) { builder.addOffset(1, typeOffset, 0); }
  public static void addNotNull(FlatBufferBuilder builder, boolean notNull) { builder.addBoolean(2, notNull, false); }
  public static void addPrimaryKey(FlatBufferBuilder builder, boolean primaryKey) { builder.addBoolean(3, primaryKey, false); }
  public static int endColumnEntry(FlatBufferBuilder builder) { return builder.endTable(); }
}
