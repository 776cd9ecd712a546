package net.jallanor.Blastsock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JBlastSockTest {

    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Connects once the server listens: a failed connect is only logged by JBlastSock. */
    private static JBlastSock connect(int port) throws Exception {
        for (int i = 0; i < 100; i++) {
            ShadowLog.clear();
            JBlastSock client = new JBlastSock("127.0.0.1", port);
            if (ShadowLog.getLogsForTag("BlastSock").isEmpty())
                return client;
            Thread.sleep(50);
        }
        throw new AssertionError("no listener on " + port);
    }

    @Test
    public void keyExchangeThenEncryptedBlocksArriveWhole() throws Exception {
        int port = freePort();
        byte[] block = "screen-share".getBytes("UTF-8");
        ExecutorService pool = Executors.newSingleThreadExecutor();
        Future<?> sent = pool.submit(() -> {
            JBlastSock server = new JBlastSock(port);
            server.CryptInit(JBlastSock.CRYPTO_COMMAND.BLASTSOCK_CRYPT_RECVAESKEY);
            server.writeFully(block);
            return null;
        });
        JBlastSock client = connect(port);
        client.CryptInit(JBlastSock.CRYPTO_COMMAND.BLASTSOCK_CRYPT_CREATEAESKEY);
        byte[] buf = new byte[block.length];
        client.readFully(buf);
        sent.get(20, TimeUnit.SECONDS);
        assertArrayEquals(block, buf);
        pool.shutdown();
    }

    /** An accepted socket sends just the given range; a whole 4-byte int above 32767 is read back. */
    @Test
    public void acceptedSocketSendsTheRangeAndIntsArriveWhole() throws Exception {
        try (ServerSocket listener = new ServerSocket(0)) {
            JBlastSock client = new JBlastSock("127.0.0.1", listener.getLocalPort());
            JBlastSock server = new JBlastSock(listener.accept());
            server.writeFully(new byte[] {9, 0x40, (byte) 0x9C, 0, 0, 9}, 1, 4);
            server.close();
            assertEquals(40000, client.readInt());
        }
    }
}
