/*
 * Writes a FlatBuffers Row table with one field: a vector of value offsets, made first and then
 * placed in slot 0 between startRow and endRow.
 */
package com.welsalio.sqlite.xray.protocol.response;

import com.google.flatbuffers.FlatBufferBuilder;

public final class Row {
  public static void startRow(FlatBufferBuilder builder) { builder.startTable(1); }
  public static void addValues(FlatBufferBuilder builder, int valuesOffset) { builder.addOffset(0, valuesOffset, 0); }
  /**
   * Offsets are added last to first, since the builder writes back to front.
   */
  public static int createValuesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int endRow(FlatBufferBuilder builder) { return builder.endTable(); }
}
