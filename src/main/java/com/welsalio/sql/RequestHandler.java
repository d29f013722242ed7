/*
 * Base of the per-request-type handlers. Each subclass names the union tag it serves and returns a
 * step that does the work and writes its response content. handle creates the builder, applies
 * that step, wraps the result in a Response table and returns the finished bytes.
 */
package com.welsalio.sql;

import androidx.annotation.NonNull;

import com.google.flatbuffers.FlatBufferBuilder;
import com.welsalio.sqlite.xray.protocol.request.Request;
import com.welsalio.sqlite.xray.protocol.response.Response;

import java.util.List;

abstract class RequestHandler {
    @NonNull
    final SqlHelper sqlHelper;

    RequestHandler(@NonNull SqlHelper sqlHelper) {
        this.sqlHelper = sqlHelper;
    }

    /** The request content type (RequestContent) this handler serves. */
    abstract byte contentType();

    /** Reads the request; the returned step runs it and writes the response content. */
    @NonNull
    abstract Transformer<FlatBufferBuilder, HandlerResult> transformer(@NonNull Request request);

    @NonNull
    byte[] handle(@NonNull Request request) {
        // 1024 bytes is only the starting capacity; the builder grows as needed.
        FlatBufferBuilder builder = new FlatBufferBuilder(1024);
        // The content is fully built before startResponse, because the builder cannot open the
        // Response table while another object is under construction.
        HandlerResult result = transformer(request).apply(builder);
        Response.startResponse(builder);
        Response.addContentType(builder, result.contentType);
        Response.addContent(builder, result.offset);
        builder.finish(Response.endResponse(builder));
        // Returns only the finished bytes, not the builder's whole backing buffer.
        return builder.sizedByteArray();
    }

    /**
     * Returns string offsets in list order, for the generated create*Vector methods. Call it
     * before starting any table or vector.
     */
    static int[] createStrings(FlatBufferBuilder builder, List<String> values) {
        int[] offsets = new int[values.size()];
        for (int i = 0; i < offsets.length; i++) {
            offsets[i] = builder.createString(values.get(i));
        }
        return offsets;
    }
}
