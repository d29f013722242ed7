package com.welsalio.sqlite.xray.protocol.request;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class ExecuteUpdateRequest extends Table {
  public void __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public ExecuteUpdateRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String databaseName() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public String query() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public UpdateArg args(int j) { return args(new UpdateArg(), j); }
  public UpdateArg args(UpdateArg obj, int j) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int argsLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }
}
