/*
 * Builds the query response with two fields: a vector of column name strings and a vector of Row
 * tables. Both vectors are filled in reverse so they read in array order. Both must be created
 * before startQueryResponse, because no other object can be built while a table is open.
 */
package com.welsalio.sqlite.xray.protocol.response;

import com.google.flatbuffers.FlatBufferBuilder;

public final class QueryResponse {
  public static void startQueryResponse(FlatBufferBuilder builder) { builder.startTable(2); }
  public static void addColumnNames(FlatBufferBuilder builder, int columnNamesOffset) { builder.addOffset(0, columnNamesOffset, 0); }
  public static int createColumnNamesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void addRows(FlatBufferBuilder builder, int rowsOffset) { builder.addOffset(1, rowsOffset, 0); }
  public static int createRowsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int endQueryResponse(FlatBufferBuilder builder) { return builder.endTable(); }
}
