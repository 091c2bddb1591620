/*
 * Carries framed messages over a TCP socket: netOpen connects and wraps the socket's streams,
 * readToken and writeToken exchange frames made of a one-byte type, a two-byte big-endian length
 * and the payload, and netClose releases the streams and socket. The socket and stream fields are
 * shared state, so netOpen must succeed before either token method is called, and readToken leaves
 * the received frame's type byte in the public type field for the caller to read afterward.
 */
package com.nortevia.xecure.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

public class Network {
    public static final int TIMEOUT = 3 * 100000;
    public Socket cs = null;
    public DataOutputStream outBound = null;
    public DataInputStream inBound = null;

    public byte type;

    /**
     * Resolves the host text, connects, and builds both data streams on the socket; any I/O
     * failure is rethrown as a plain Exception without its cause.
     */
    public void netOpen(String serverIP, int serverPort) throws Exception {
        try {
            InetAddress serverAddr = InetAddress.getByName(serverIP);
            cs = new Socket(serverAddr, serverPort);
            outBound = new DataOutputStream(cs.getOutputStream());
            inBound = new DataInputStream(cs.getInputStream());
        } catch (IOException e) {
            throw new Exception("netOpen error");
        }
    }

    /**
     * Closes input, then output, then the socket, skipping any that were never opened; the first
     * close that fails stops the sequence, and its message is carried in the new IOException.
     */
    public void netClose() throws IOException {
        try {
            if (inBound != null)
                inBound.close();

            if (outBound != null)
                outBound.close();

            if (cs != null)
                cs.close();
        } catch (IOException e) {
            throw new IOException("netClose error : " + e.getMessage());
        }
    }

    public byte[] readToken() throws Exception {
        byte[] head = new byte[3];
        try {
            inBound.readFully(head);

            type = head[0];
            // Masking with 0xff reads each byte as unsigned, so header bytes 0x01 0x2C give 1 *
            // 256 + 44 = 300; without the mask 0x80 would count as -128.
            int len = (head[1] & 0xff) * 256;
            len += (head[2] & 0xff);
            // A zero length is rejected, so an empty payload is never accepted; this exception is
            // not an IOException, so it passes the catch below with its message intact.
            if (len <= 0 || len > 64 * 1024)
                throw new Exception("Invalid data length : " + len);

            byte[] token = new byte[len];
            inBound.readFully(token);
            return token;
        } catch (IOException e) {
            throw new Exception("readToken error ");
        }
    }

    public void writeToken(byte[] token, byte sendType) throws Exception {
        try {
            byte[] sendData = new byte[3 + token.length];

            sendData[0] = sendType;
            // Splits the length big-endian, so 300 becomes 0x01 then 0x2C, the order readToken
            // reassembles.
            sendData[1] = ((byte) ((token.length >> 8) & 0xff));
            sendData[2] = ((byte) (token.length & 0xff));

            System.arraycopy(token, 0, sendData, 3, token.length);

            // Header and payload go out in one write call as a single buffer.
            outBound.write(sendData);

        } catch (IOException e) {
            throw new Exception("writeToken error ");
        }
    }

}
