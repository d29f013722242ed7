package com.welsalio.sqlite.xray.google.fbs;

/** The protocol's builder: hands every call on to flatbuffers-java's builder. */
public class FlatBufferBuilder extends com.google.flatbuffers.FlatBufferBuilder {

    public FlatBufferBuilder(int initialSize) {
        super(initialSize);
    }

}
