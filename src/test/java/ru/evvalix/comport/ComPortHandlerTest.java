/*
 * Drives a ComPortHandler against one end of a virtual serial pair made by the external socat
 * process, while the test reads and writes the other end as the device. Each test gets a fresh
 * pair from connectCable and loses it in cutCable, so no port or handler state carries over
 * between tests. The tests pin down repeated opens, unknown ports, sending and refusal after
 * close, byte-to-char mapping on receive, and listener bookkeeping.
 */
package ru.evvalix.comport;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import javax.comm.NoSuchPortException;

import org.junit.*;

/**
 * Хэндлер на одном конце пары socat, тест играет устройство на другом.
 */
public class ComPortHandlerTest
{
    private final ComPortHandler handler = new ComPortHandler();
    private String port;
    private Process socat;
    private InputStream deviceIn;
    private OutputStream deviceOut;

    @Before
    public void connectCable() throws Exception
    {
        String dir = Files.createTempDirectory("tty").toString();
        port = dir + "/ttyV0";
        File device = new File(dir, "ttyV1");
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + port, "pty,raw,echo=0,link=" + device).start();
        // socat creates the links asynchronously after start, so opening them earlier would fail
        // with a missing file.
        while (!new File(port).exists() || !device.exists())
            Thread.sleep(20);
        deviceIn = new BufferedInputStream(new FileInputStream(device));
        deviceOut = new FileOutputStream(device);
    }

    @After
    public void cutCable() throws Exception
    {
        // Runs even when the test never opened the port or already closed it, so closePort must
        // accept both cases.
        handler.closePort();
        deviceIn.close();
        deviceOut.close();
        socat.destroy();
    }

    @Test(timeout = 10000)
    public void openTellsConnectionAndKeepsFirstSettings() throws Exception
    {
        handler.OpenPort(port, 19200);
        // The second open on an already connected handler is expected to change nothing: name and
        // speed stay from the first call.
        handler.OpenPort(port, 9600);
        assertTrue(handler.getIsConnected());
        assertEquals(port, handler.getPortName());
        assertEquals(19200, handler.getBaudRate());
    }

    @Test
    public void unknownPortThrowsAndStaysDisconnected()
    {
        assertThrows(NoSuchPortException.class, () -> handler.OpenPort(port + "x", 9600));
        assertFalse(handler.getIsConnected());
    }

    @Test(timeout = 10000)
    public void sendReachesDeviceUntilClosed() throws Exception
    {
        handler.OpenPort(port, 9600);
        // 0xC0 is above 0x7F, so this checks that high bytes pass through unchanged rather than
        // being sign-extended or re-encoded.
        handler.SendBytes(new byte[] { 'A', (byte) 0xC0 });
        assertArrayEquals(new byte[] { 'A', (byte) 0xC0 }, deviceIn.readNBytes(2));
        handler.closePort();
        assertFalse(handler.getIsConnected());
        Exception refused = assertThrows(Exception.class, () -> handler.SendBytes(new byte[] { 'B' }));
        assertEquals("Not connected", refused.getMessage());
        // Closing frees the port for the next open.
        handler.OpenPort(port, 9600);
        assertTrue(handler.getIsConnected());
    }

    @Test(timeout = 10000)
    public void receivedBytesReachListenerOneCharPerByte() throws Exception
    {
        // StringBuffer is synchronized because the listener runs on the port's event thread while
        // this thread polls the length.
        StringBuffer received = new StringBuffer();
        handler.addComPortHandlerListener(event -> received.append(event.getReceivedData()));
        handler.OpenPort(port, 9600);
        deviceOut.write(new byte[] { 'O', 'K', (byte) 0xC0, '\r', '\n' });
        while (received.length() < 5)
            Thread.sleep(20);
        // Byte 0xC0 arrives as U+00C0: each byte maps to the char with the same unsigned value,
        // not to a charset-decoded character.
        assertEquals("OK\u00C0\r\n", received.toString());
    }

    @Test(timeout = 10000)
    public void listenerAddedTwiceHearsTwiceAndRemovedHearsNothing() throws Exception
    {
        StringBuffer heard = new StringBuffer();
        ComPortHandlerListener removed = event -> heard.append("removed");
        ComPortHandlerListener twice = event -> heard.append(event.getReceivedData());
        handler.addComPortHandlerListener(removed);
        handler.addComPortHandlerListener(twice);
        handler.addComPortHandlerListener(twice);
        handler.removeComPortHandlerListener(removed);
        // Duplicates are kept in registration order, and removal drops only the listener passed
        // in.
        assertArrayEquals(new ComPortHandlerListener[] { twice, twice }, handler.getComPortHandlerListeners());
        handler.OpenPort(port, 9600);
        deviceOut.write('x');
        while (heard.length() < 2)
            Thread.sleep(20);
        // The one byte 'x' reaches the doubly registered listener twice, giving "xx"; the removed
        // one would have appended "removed".
        assertEquals("xx", heard.toString());
    }
}
