// Stand-in for javax.comm, which no registry serves; jSerialComm does the port work.
package javax.comm;

/** Порт не найден. */
public class NoSuchPortException extends Exception
{
    /** Инициализация по имени порта. */
    public NoSuchPortException(String portName)
    {
        super(portName);
    }
}
