/*
 * Reads one argument: a Cursor field type tag plus one field per value kind. Absent fields read as
 * 0, 0.0 or null.
 */
package com.welsalio.sqlite.xray.protocol.request;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class UpdateArg extends Table {
  public UpdateArg __assign(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public byte type() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public String stringValue() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public long longValue() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public double doubleValue() { int o = __offset(10); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  /**
   * Slot 12 holds a byte vector; the returned buffer shares the request's bytes rather than
   * copying them.
   */
  public ByteBuffer blobValueAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
}
