/*
 * Runs a token-guarded request/response server on a loopback port. start binds a free port and
 * hands accepting to a daemon thread, so the caller must pass the returned port and the token to
 * its client. The loop serves one connection at a time: it checks the token frame, then repeatedly
 * passes a request frame to the subclass's handleRequest and writes back the length-prefixed
 * result. Any I/O or runtime error ends only the current connection. stop closes the socket, which
 * ends the loop.
 */
package com.welsalio.base;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Serves one client at a time on a loopback socket. Every message is a frame: a 4-byte big-endian length, then
 * the bytes. The client's first frame must be the token (UTF-8); then each request frame gets one response frame.
 */
public abstract class BaseServer {
    private final String token;
    private final String name;
    private final String tag;
    private ServerSocket serverSocket;

    protected BaseServer(@NonNull String token, @NonNull String name, @NonNull String tag) {
        this.token = token;
        this.name = name;
        this.tag = tag;
    }

    @NonNull
    protected abstract byte[] handleRequest(@NonNull byte[] request);

    /** Starts listening on a free loopback port and returns it. */
    public int start() throws IOException {
        // Port 0 asks the system for any free port. The backlog of 1 limits how many connections
        // can queue while one is being served.
        serverSocket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::acceptLoop, name);
        thread.setDaemon(true);
        thread.start();
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept();
                 DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                 DataOutputStream out = new DataOutputStream(socket.getOutputStream())) {
                // A wrong token drops the connection without a reply, and the loop goes back to
                // accepting.
                if (!token.equals(new String(readFrame(in), StandardCharsets.UTF_8))) {
                    continue;
                }
                // Runs until readFrame throws, for example EOFException when the client closes,
                // and the catch below then leads to the next accept.
                while (true) {
                    byte[] response = handleRequest(readFrame(in));
                    out.writeInt(response.length);
                    out.write(response);
                    out.flush();
                }
            } catch (IOException | RuntimeException e) {
                // the client went away, a request failed, or stop() closed the socket
                Log.d(tag, "connection closed", e);
            }
        }
    }

    private static byte[] readFrame(DataInputStream in) throws IOException {
        // The length is the next four bytes read big-endian, e.g. 00 00 00 05 gives a 5-byte
        // frame. A negative length throws NegativeArraySizeException, which the loop catches as a
        // RuntimeException.
        byte[] frame = new byte[in.readInt()];
        in.readFully(frame);
        return frame;
    }
}
