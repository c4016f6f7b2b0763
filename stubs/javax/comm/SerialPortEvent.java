// Stand-in for javax.comm, which no registry serves; jSerialComm does the port work.
package javax.comm;

/** Событие порта. */
public class SerialPortEvent
{
    /** Типы событий; приходит только DATA_AVAILABLE. */
    public static final int DATA_AVAILABLE = 1, OUTPUT_BUFFER_EMPTY = 2, CTS = 3, DSR = 4, RI = 5, CD = 6, OE = 7,
            PE = 8, FE = 9, BI = 10;

    /** Тип события. */
    private final int eventType;

    /** Инициализация. */
    public SerialPortEvent(int eventType)
    {
        this.eventType = eventType;
    }

    /** Получить тип события. */
    public int getEventType()
    {
        return this.eventType;
    }
}
