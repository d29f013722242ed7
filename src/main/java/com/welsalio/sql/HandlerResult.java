/*
 * Passed from a handler's step back to RequestHandler.handle, which stores both fields in the
 * Response union.
 */
package com.welsalio.sql;

/** A response content written into the builder: its union type and its offset. */
class HandlerResult {
    final byte contentType;
    final int offset;

    HandlerResult(byte contentType, int offset) {
        this.contentType = contentType;
        this.offset = offset;
    }
}
