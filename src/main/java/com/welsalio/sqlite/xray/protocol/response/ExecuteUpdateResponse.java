/*
 * Builds the update response, a table with one int count; a count of 0 equals the default and is
 * not written.
 */
package com.welsalio.sqlite.xray.protocol.response;

import com.google.flatbuffers.FlatBufferBuilder;

public final class ExecuteUpdateResponse {
  public static void startExecuteUpdateResponse(FlatBufferBuilder builder) { builder.startTable(1); }
  public static void addUpdateCount(FlatBufferBuilder builder, int updateCount) { builder.addInt(0, updateCount, 0); }
  public static int endExecuteUpdateResponse(FlatBufferBuilder builder) { return builder.endTable(); }
}
