/*
 * Reads a columns request: the database name in vtable slot 4 and the table name in slot 6, each
 * null when absent.
 */
package com.welsalio.sqlite.xray.protocol.request;

import com.google.flatbuffers.Table;

public final class ColumnsRequest extends Table {
  public String databaseName() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public String tableName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
}
