/*
 * Builds the columns response table. createColumnsVector adds entry offsets last to first because
 * the builder writes back to front, so the finished vector reads in array order.
 */
package com.welsalio.sqlite.xray.protocol.response;

import com.google.flatbuffers.FlatBufferBuilder;

public final class ColumnsResponse {
  public static void startColumnsResponse(FlatBufferBuilder builder) { builder.startTable(1); }
  public static void addColumns(FlatBufferBuilder builder, int columnsOffset) { builder.addOffset(0, columnsOffset, 0); }
  public static int createColumnsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int endColumnsResponse(FlatBufferBuilder builder) { return builder.endTable(); }
}
