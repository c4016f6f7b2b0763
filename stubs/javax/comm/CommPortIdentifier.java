// Stand-in for javax.comm, which no registry serves; jSerialComm does the port work.
package javax.comm;

import java.util.concurrent.locks.LockSupport;

import com.fazecast.jSerialComm.SerialPortInvalidPortException;

/** Идентификатор порта. */
public class CommPortIdentifier
{
    /** Имя порта. */
    private final String name;

    /** Порт jSerialComm. */
    private final com.fazecast.jSerialComm.SerialPort port;

    /** Инициализация. */
    private CommPortIdentifier(String name, com.fazecast.jSerialComm.SerialPort port)
    {
        this.name = name;
        this.port = port;
    }

    /** Найти порт по имени; NoSuchPortException, если устройства нет. */
    public static CommPortIdentifier getPortIdentifier(String portName) throws NoSuchPortException
    {
        try
        {
            return new CommPortIdentifier(portName, com.fazecast.jSerialComm.SerialPort.getCommPort(portName));
        }
        catch (SerialPortInvalidPortException ex)
        {
            throw new NoSuchPortException(portName);
        }
    }

    /** Открыть порт; занятый ждать timeout мс, затем PortInUseException. */
    public SerialPort open(String owner, int timeout) throws PortInUseException
    {
        long deadline = System.currentTimeMillis() + timeout;
        while (!this.port.openPort())
        {
            if (System.currentTimeMillis() >= deadline)
                throw new PortInUseException();
            LockSupport.parkNanos(50000000L);
        }
        return new SerialPort(this.name, this.port);
    }
}
