/*
 * Reads an update request with the same slots as the insert request: name at 4, SQL at 6, args at
 * 8.
 */
package com.welsalio.sqlite.xray.protocol.request;

import com.google.flatbuffers.Table;

public final class ExecuteUpdateRequest extends Table {
  public String databaseName() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public String query() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Allocates a new UpdateArg per call, positioned on element j through its 4-byte offset.
   */
  public UpdateArg args(int j) { int o = __offset(8); return o != 0 ? new UpdateArg().__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int argsLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }
}
