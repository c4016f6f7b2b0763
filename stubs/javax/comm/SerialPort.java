// Stand-in for javax.comm, which no registry serves; jSerialComm does the port work.
package javax.comm;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.TooManyListenersException;

import com.fazecast.jSerialComm.SerialPortDataListener;

/** Открытый последовательный порт. */
public class SerialPort
{
    /** Формат кадра, в значениях jSerialComm. */
    public static final int DATABITS_8 = 8, STOPBITS_1 = com.fazecast.jSerialComm.SerialPort.ONE_STOP_BIT,
            PARITY_NONE = com.fazecast.jSerialComm.SerialPort.NO_PARITY;

    /** Имя, под которым порт открыт. */
    private final String name;

    /** Порт jSerialComm. */
    private final com.fazecast.jSerialComm.SerialPort port;

    /** Слушатель событий порта. */
    private SerialPortEventListener listener;

    /** Инициализация. */
    SerialPort(String name, com.fazecast.jSerialComm.SerialPort port)
    {
        this.name = name;
        this.port = port;
    }

    /** Задать скорость и формат кадра; UnsupportedCommOperationException, если порт их не принял. */
    public void setSerialPortParams(int baudRate, int dataBits, int stopBits, int parity)
            throws UnsupportedCommOperationException
    {
        if (!this.port.setComPortParameters(baudRate, dataBits, stopBits, parity))
            throw new UnsupportedCommOperationException();
    }

    /** Получить скорость связи. */
    public int getBaudRate()
    {
        return this.port.getBaudRate();
    }

    /** Получить имя порта. */
    public String getName()
    {
        return this.name;
    }

    /** Получить поток ввода. */
    public InputStream getInputStream()
    {
        return this.port.getInputStream();
    }

    /** Получить поток вывода. */
    public OutputStream getOutputStream()
    {
        return this.port.getOutputStream();
    }

    /** Задать слушателя; TooManyListenersException, если он уже задан. */
    public void addEventListener(SerialPortEventListener listener) throws TooManyListenersException
    {
        if (this.listener != null)
            throw new TooManyListenersException();
        this.listener = listener;
    }

    /** Включить уведомления о пришедших данных. */
    public void notifyOnDataAvailable(boolean enable)
    {
        if (!enable)
            return;
        this.port.addDataListener(new SerialPortDataListener()
        {
            @Override
            public int getListeningEvents()
            {
                return com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_DATA_AVAILABLE;
            }

            @Override
            public void serialEvent(com.fazecast.jSerialComm.SerialPortEvent event)
            {
                listener.serialEvent(new SerialPortEvent(SerialPortEvent.DATA_AVAILABLE));
            }
        });
    }

    /** Убрать слушателя событий порта. */
    public void removeEventListener()
    {
        this.port.removeDataListener();
        this.listener = null;
    }

    /** Закрыть порт. */
    public void close()
    {
        this.port.closePort();
    }
}
