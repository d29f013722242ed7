package com.welsalio.sqlite.xray.protocol.request;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class ColumnsRequest extends Table {
  public void __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public ColumnsRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String databaseName() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public String tableName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
}
