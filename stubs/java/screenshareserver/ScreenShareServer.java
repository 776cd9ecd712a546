// Stand-in for the screen-share agent's server that net.jallanor.screenshare.share.JallanorBoard connects to: on
// 127.0.0.1 it takes the board's two connections (main 0x26C, data 0x26D), exchanges the AES key of each as JBlastSock
// does, runs the handshake, and shares its desktop: on each update request it sends the requested region (raw, in the
// pixel format that the board asked for) on the data connection, and end() tells the board that the agent ended.
package screenshareserver;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import net.jallanor.Blastsock.JallanorCrypto;

public class ScreenShareServer implements AutoCloseable {
    private final ServerSocket listener;
    private final int width, height;
    private final int[] desktop;
    private Channel main, data;
    private final Thread thread;

    private int bitsPerPixel = 32, redMax = 255, greenMax = 255, blueMax = 255;
    private int redShift = 16, greenShift = 8, blueShift = 0;
    private boolean bigEndian;
    private volatile int pointerX = -1, pointerY = -1;

    /** Shares a desktop of width by height ARGB pixels. */
    public ScreenShareServer(int width, int height, int[] desktop) throws IOException {
        this.width = width;
        this.height = height;
        this.desktop = desktop;
        listener = new ServerSocket(0, 2, InetAddress.getLoopbackAddress());
        thread = new Thread(this::serve, "ScreenShareServer");
        thread.start();
    }

    public int port() {
        return listener.getLocalPort();
    }

    /** The desktop position of the board's last pointer event. */
    public int[] pointer() {
        return new int[] { pointerX, pointerY };
    }

    /** The agent ends the share. */
    public synchronized void end() throws IOException {
        main.send(new byte[] { 13 });
    }

    @Override
    public void close() throws IOException {
        listener.close();
        if (main != null) main.socket.close();
        if (data != null) data.socket.close();
    }

    private void serve() {
        try {
            Channel a = new Channel(listener.accept()), b = new Channel(listener.accept());
            main = a.command == 0x26C ? a : b;
            data = a.command == 0x26C ? b : a;
            main.exchangeKey();
            data.exchangeKey();
            main.send("RFB 003.008\n".getBytes("ISO-8859-1"));
            main.receive(12);
            main.send(new byte[] { 1, 1 });
            if (main.receive(1)[0] != 1)
                throw new IOException("security type");
            main.send(new byte[4]);
            main.receive(1);
            byte[] init = new byte[24 + 5];
            put16(init, 0, width);
            put16(init, 2, height);
            init[4] = 32; init[5] = 24; init[7] = 1;
            put16(init, 8, 255); put16(init, 10, 255); put16(init, 12, 255);
            init[14] = 16; init[15] = 8;
            init[23] = 5;
            System.arraycopy("agent".getBytes("ISO-8859-1"), 0, init, 24, 5);
            main.send(init);
            while (true)
                message(main.receive(1)[0]);
        } catch (IOException e) {
            // the board closed its connections
        }
    }

    private void message(int type) throws IOException {
        switch (type) {
            case 0: {
                byte[] f = main.receive(19);
                bitsPerPixel = f[3] & 0xff;
                bigEndian = f[5] != 0;
                redMax = get16(f, 7); greenMax = get16(f, 9); blueMax = get16(f, 11);
                redShift = f[13]; greenShift = f[14]; blueShift = f[15];
                break;
            }
            case 2: {
                byte[] h = main.receive(3);
                main.receive(4 * get16(h, 1));
                break;
            }
            case 3: {
                byte[] r = main.receive(9);
                if (r[0] == 0)
                    sendRegion(get16(r, 1), get16(r, 3), get16(r, 5), get16(r, 7));
                break;
            }
            case 5: {
                byte[] p = main.receive(5);
                pointerX = get16(p, 1);
                pointerY = get16(p, 3);
                break;
            }
            default:
                throw new IOException("message " + type);
        }
    }

    /** One framebuffer update of one raw rectangle: the region, clipped to the desktop. */
    private void sendRegion(int x, int y, int w, int h) throws IOException {
        w = Math.max(0, Math.min(w, width - x));
        h = Math.max(0, Math.min(h, height - y));
        int bpp = bitsPerPixel / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] head = new byte[16];
        head[3] = 1;
        put16(head, 4, x); put16(head, 6, y); put16(head, 8, w); put16(head, 10, h);
        out.write(head);
        for (int row = y; row < y + h; row++) {
            for (int col = x; col < x + w; col++) {
                int c = desktop[row * width + col];
                int v = ((c >> 16 & 0xff) * redMax / 255) << redShift
                        | ((c >> 8 & 0xff) * greenMax / 255) << greenShift
                        | ((c & 0xff) * blueMax / 255) << blueShift;
                for (int i = 0; i < bpp; i++)
                    out.write(v >> 8 * (bigEndian ? bpp - 1 - i : i));
            }
        }
        byte[] update = out.toByteArray();
        for (int off = 0; off < update.length; off += 16384) {
            byte[] block = new byte[Math.min(16384, update.length - off)];
            System.arraycopy(update, off, block, 0, block.length);
            data.send(block);
        }
    }

    private static void put16(byte[] b, int off, int v) {
        b[off] = (byte) (v >> 8);
        b[off + 1] = (byte) v;
    }

    private static int get16(byte[] b, int off) {
        return (b[off] & 0xff) << 8 | (b[off + 1] & 0xff);
    }

    /** One of the board's connections: its plain header, then length-prefixed AES blocks. */
    private static class Channel {
        final Socket socket;
        final DataInputStream in;
        final OutputStream out;
        final JallanorCrypto crypto;
        final int command;
        private final ByteArrayOutputStream queued = new ByteArrayOutputStream();

        Channel(Socket socket) throws IOException {
            this.socket = socket;
            in = new DataInputStream(socket.getInputStream());
            out = socket.getOutputStream();
            try {
                crypto = new JallanorCrypto();
            } catch (Exception e) {
                throw new IOException(e);
            }
            byte[] header = new byte[52];
            in.readFully(header);
            command = (header[0] & 0xff) | (header[1] & 0xff) << 8;
        }

        /** The server's side of the key exchange: its RSA public key out, the board's AES key in. */
        void exchangeKey() throws IOException {
            if (crypto.GetRSAPublicKey().length() < 320)
                crypto.RSA_Init();
            out.write(crypto.GetRSAPublicKey().getBytes());
            out.flush();
            byte[] key = new byte[257];
            in.readFully(key, 0, 256);
            crypto.setAesKey(crypto.RsaDecrypt(crypto.GetRSAPrivateKey(), new String(key)));
        }

        synchronized void send(byte[] block) throws IOException {
            int n = block.length;
            out.write(new byte[] { (byte) n, (byte) (n >> 8), (byte) (n >> 16), (byte) (n >> 24) });
            out.write(crypto.AesEncrypt(block));
            out.flush();
        }

        byte[] receive(int n) throws IOException {
            while (queued.size() < n) {
                byte[] len = new byte[4];
                in.readFully(len);
                int size = (len[0] & 0xff) | (len[1] & 0xff) << 8 | (len[2] & 0xff) << 16 | (len[3] & 0xff) << 24;
                byte[] block = new byte[size];
                in.readFully(block);
                queued.write(crypto.AesDecrypt(block));
            }
            byte[] all = queued.toByteArray();
            byte[] head = new byte[n];
            System.arraycopy(all, 0, head, 0, n);
            queued.reset();
            queued.write(all, n, all.length - n);
            return head;
        }
    }
}
